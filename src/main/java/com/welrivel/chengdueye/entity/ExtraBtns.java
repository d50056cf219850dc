/*
 * Identifies the custom extra action buttons a screen can show.
 */
package com.welrivel.chengdueye.entity;

/**
 * 自定义Extra按钮
 */
public enum ExtraBtns {
    ACTION_AUTHORONLY, ACTION_JUMP, ACTION_REPORT
}
