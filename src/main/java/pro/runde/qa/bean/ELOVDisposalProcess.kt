/*
 * Declares a class with no properties or methods beyond those inherited from Any.
 */
package pro.runde.qa.bean

class ELOVDisposalProcess {
}
