/*
 * Data holder with only an id and a name string.
 */
package com.ixsario.amaster.entity;

public class ProjectEntity {
	public String id;
	public String name;
}
