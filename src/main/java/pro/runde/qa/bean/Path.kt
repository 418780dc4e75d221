/*
 * Empty class with no fields or methods, holding no data.
 */
package pro.runde.qa.bean

class Path {
}
