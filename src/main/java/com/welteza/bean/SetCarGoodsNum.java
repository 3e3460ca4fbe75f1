/*
 * Declares an empty class with no fields or methods.
 */
package com.welteza.bean;

public class SetCarGoodsNum {

}
