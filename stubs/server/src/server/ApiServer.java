// Stand-in for the app's backend API server: one POST address, form fields, `api` names the call, state in memory seeded from stubs/server/data.json.
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pushes it records carry extras {type, oid, item, address, remark}; type {@link #PUSH_NEW_ORDER} "1" is a new order
 * dispatched to the worker (the receiver opens the take-order screen), {@link #PUSH_DEPART} "2" is time to depart (the
 * receiver opens the departure screen). A push goes to the worker's alias, which is the worker's phone.
 */
public class ApiServer {
	public static final String PUSH_NEW_ORDER = "1", PUSH_DEPART = "2";

	/** A push the real service would deliver: its alias, extras JSON text and the Unix seconds it is due. */
	public record Push(String alias, String extras, long time) {
	}

	private final HttpServer http;
	private final Calls calls;

	private ApiServer(HttpServer http, Calls calls) {
		this.http = http;
		this.calls = calls;
	}

	/** Starts on loopback at that port (0: a free one), seeded from the data file. */
	public static ApiServer start(int port) throws IOException {
		Path file = Path.of(System.getProperty("server.data", "stubs/server/data.json"));
		JsonObject data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		ApiServer server = new ApiServer(http, new Calls(data));
		http.createContext("/", server::handle);
		http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The last SMS code sent to that phone, or null. */
	public String code(String phone) {
		synchronized (calls) {
			return calls.codes.get(phone);
		}
	}

	/** The pushes recorded for that alias, oldest first. */
	public List<Push> pushes(String alias) {
		synchronized (calls) {
			return calls.pushes.stream().filter(p -> p.alias().equals(alias)).toList();
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		JsonObject answer = new JsonObject();
		try {
			Object data;
			synchronized (calls) {
				data = calls.call(p.getOrDefault("api", ""), p);
			}
			answer.addProperty("code", 0);
			answer.addProperty("message", "操作成功");
			if (data instanceof Calls.Page page) {
				answer.add("data", page.data());
				answer.addProperty("total", page.total());
			} else if (data instanceof String s) {
				answer.addProperty("data", s);
			} else {
				answer.add("data", data == null ? new JsonObject() : (JsonElement) data);
			}
		} catch (Calls.Refusal r) {
			answer.addProperty("code", r.code);
			answer.addProperty("message", r.getMessage());
		} catch (RuntimeException e) {
			answer.addProperty("code", 1);
			answer.addProperty("message", "参数错误");
		}
		byte[] out = new GsonBuilder().disableHtmlEscaping().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	/** Starts on the port given (8080 by default) and serves until the process ends. */
	public static void main(String[] args) throws IOException {
		ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("API stand-in server at http://127.0.0.1:" + server.port() + "/api");
	}
}
