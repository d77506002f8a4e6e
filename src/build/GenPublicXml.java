// Build tool, run by the pom before aapt (never compiled into the app): writes a public.xml that pins
// every resource under src/main/res, and every id, to its value in the committed R.java.
// Usage: java GenPublicXml.java R.java res-dir out/values/public.xml
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class GenPublicXml {
    public static void main(String[] args) throws IOException {
        // Keys of the form type/name, such as drawable/ic_logo, for each resource found under the
        // res directory given as args[1].
        Set<String> defined = new HashSet<>();
        // Group 1 is the element name and group 3 is the name attribute, which may contain dots,
        // so <color name="text.orange"> gives the key color/text_orange.
        Pattern valueDef = Pattern.compile("<(?:(\\w+)|item[^>]*type=\"(\\w+)\")[^>]*\\bname=\"([\\w.]+)\"");
        try (Stream<Path> files = Files.walk(Path.of(args[1]))) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Qualifiers are cut at the first hyphen, so drawable-xhdpi counts as drawable and
                // values-zh counts as values.
                String dir = f.getParent().getFileName().toString().split("-")[0];
                String file = f.getFileName().toString();
                if (!dir.equals("values")) {
                    // Files outside values are keyed by their file name up to the first dot, so
                    // ic_star.9.png gives drawable/ic_star.
                    defined.add(dir + "/" + file.substring(0, file.indexOf('.')));
                    continue;
                }
                Matcher m = valueDef.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) {
                    String type = m.group(1) != null ? m.group(1) : m.group(2);
                    // <declare-styleable> matches with group 1 "declare" because \w stops at the
                    // hyphen, so it is skipped here; styleable classes are skipped again when
                    // R.java is read.
                    if (type.equals("declare")) continue;
                    defined.add(type.replace("-array", "") + "/" + m.group(3).replace('.', '_'));
                }
            }
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        String type = null;
        Pattern cls = Pattern.compile("static final class (\\w+)");
        Pattern entry = Pattern.compile("static final int (\\w+) ?= ?(0x[0-9a-fA-F]+);");
        // type holds the nearest nested class name above the current line, so each int constant is
        // filed under that class.
        for (String line : Files.readAllLines(Path.of(args[0]), StandardCharsets.UTF_8)) {
            Matcher c = cls.matcher(line);
            if (c.find()) type = c.group(1);
            Matcher e = entry.matcher(line);
            // Skips lines before the first class, lines in the styleable class, and any line that
            // is not a single int constant with a hex value.
            if (type == null || type.equals("styleable") || !e.find()) continue;
            String name = e.group(1);
            // Ids are always declared as an item and pinned, whether or not the res tree defines
            // them.
            if (type.equals("id")) {
                out.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
            } else if (!defined.contains(type + "/" + name)) {
                continue;
            }
            // The hex value is copied as written, so aapt assigns the same id that the committed
            // R.java already uses.
            out.append("  <public type=\"").append(type).append("\" name=\"").append(name)
                    .append("\" id=\"").append(e.group(2)).append("\"/>\n");
        }
        Path target = Path.of(args[2]);
        Files.createDirectories(target.getParent());
        Files.writeString(target, out.append("</resources>\n"), StandardCharsets.UTF_8);
    }
}
