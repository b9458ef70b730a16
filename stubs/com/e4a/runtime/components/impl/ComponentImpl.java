/* Stand-in for the host app runtime's base class of component implementations. */
package com.e4a.runtime.components.impl;

import com.e4a.runtime.components.Component;
import com.e4a.runtime.components.ComponentContainer;

public abstract class ComponentImpl implements Component {
    public ComponentImpl(ComponentContainer container) {
    }
}
