/*
 * An empty class that declares no fields or methods, so an instance carries no data beyond its
 * type.
 */
package com.cylevio.bean;

public class I8MsgRes {
}
