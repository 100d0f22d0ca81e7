/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.bratavia.injector.components;

public interface IClassSchedule {
}
