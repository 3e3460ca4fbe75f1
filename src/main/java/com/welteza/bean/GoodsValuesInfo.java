/*
 * A Serializable type with no fields or methods, so an instance carries no data.
 */
package com.welteza.bean;

import java.io.Serializable;

public class GoodsValuesInfo implements Serializable {
}
