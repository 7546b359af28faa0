package com.rennonex.android.model;

/**
 * Marker for a parsed server reply: web services hand one to their callback.
 */
public interface IModel {
}
