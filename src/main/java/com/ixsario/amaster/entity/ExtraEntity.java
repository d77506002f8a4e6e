/*
 * Serializable, so MyReceiver can pass it to the next activity as an Intent extra.
 */
package com.ixsario.amaster.entity;

import java.io.Serializable;

public class ExtraEntity implements Serializable {
	public String type;
	public String oid;
	public String item;
	public String address;
	public String remark;
}
