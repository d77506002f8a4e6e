/*
 * Holder whose name and price strings MaterialReferenceDetailAdapter shows as a row's text.
 */
package com.ixsario.amaster.entity;

public class Material {
	public String id;
	public String name;
	public String price;
}
