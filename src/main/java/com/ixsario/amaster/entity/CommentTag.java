/*
 * Data holder with an id, a tag name and a boolean isSelect flag.
 */
package com.ixsario.amaster.entity;

public class CommentTag {
	public String id;
	public String tagname;
	public boolean isSelect;
}
