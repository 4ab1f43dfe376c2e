package com.ralbetec.jalnoren.ds.base.controller

/** A single-choice controller: ControllerRadioButton. */
typealias ControllerRadio = ControllerRadioButton
