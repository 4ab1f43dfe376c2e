/*
 * Holds two answer view id arrays, both empty as declared.
 */
package com.ralbetec.jalnoren.verify.repository;

/**
 * 答案控件 id
 */
public interface AnswerViewIds {

    int[] ANSWER_VIEW_IDS = new int[0];

    int[] ANSWER_IMAGE_VIEW_IDS = new int[0];
}
