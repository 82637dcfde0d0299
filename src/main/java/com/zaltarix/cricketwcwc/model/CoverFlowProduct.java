package com.zaltarix.cricketwcwc.model;

/**
 * An item of the gallery's cover flow; the gallery only names the type.
 */
public class CoverFlowProduct {
}
