package com.galrelor.model;

/** The RequestSMS reply. */
public class CodeMsg extends Msg {
}
