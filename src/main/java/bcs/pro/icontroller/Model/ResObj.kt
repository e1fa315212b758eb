package bcs.pro.icontroller.Model

/**
 * Plain class: two instances with equal codeRes are still unequal.
 */
class ResObj(codeRes: Int, nazvaRes: String) {

    // поле для хранения кода
    val codeRes: Int
    // поле для хранения названия
    val nazvaRes: String


    init {
        this.codeRes = codeRes
        this.nazvaRes = nazvaRes
    }
}
