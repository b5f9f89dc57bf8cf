/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.syralio.free.model;

public class BaseData {
}
