/* Stand-in for the host app runtime's annotation of the same name: a plain marker. */
package com.e4a.runtime.annotations;

public @interface SimpleFunction {
}
