/*
 * Pairs two categories, and either slot may be null.
 */
package bcs.pro.icontroller.Model

class CategoryDouble(var categoryFirst: CategoryObj?, var categorySecond: CategoryObj?)
