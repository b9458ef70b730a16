/* Stand-in for the host app runtime's form that holds components. */
package com.e4a.runtime.components;

public interface ComponentContainer {
}
