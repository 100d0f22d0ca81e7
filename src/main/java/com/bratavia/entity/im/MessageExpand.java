/*
 * Marker interface with no methods, letting message extras such as ImageMessageExpand share one
 * type.
 */
package com.bratavia.entity.im;

public interface MessageExpand {
}
