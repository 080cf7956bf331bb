package com.allatec.pojo;

/**
 * A category or sub-category of the classifieds: an id and a name, as Pojo.
 */
public class Category extends Pojo {
}
