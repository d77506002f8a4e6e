/*
 * Data holder with id, title, content and publishtime strings.
 */
package com.ixsario.amaster.entity;

public class NoticeEntity {
	public String id;
	public String title;
	public String content;
	public String publishtime;
}
