/* Stand-in for the host app runtime's base type of every component. */
package com.e4a.runtime.components;

public interface Component {
}
