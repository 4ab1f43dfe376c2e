package com.ralbetec.jalnoren.pc.fragment.feedback.bean

/**
 * A question of the help list (config matrix_PC_Question_Config).
 */
class QuestionBean {
    var name: String = ""
    var answer: String = ""
}
