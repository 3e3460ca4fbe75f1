/*
 * A Serializable class with no fields, so instances carry no data.
 */
package com.welteza.bean;

import java.io.Serializable;

public class GoodsAttrInfo implements Serializable {
}
