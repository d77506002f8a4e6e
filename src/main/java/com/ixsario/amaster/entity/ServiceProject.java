/*
 * Data holder whose name is the row text in MaterialReferenceAdapter.
 */
package com.ixsario.amaster.entity;

public class ServiceProject {
	public String id;
	public String name;
}
