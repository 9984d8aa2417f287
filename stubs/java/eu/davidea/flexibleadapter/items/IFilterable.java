// Stand-in for FlexibleAdapter 5 (not served by the registry): an item the adapter's filter
// keeps or drops.
package eu.davidea.flexibleadapter.items;

import java.io.Serializable;

public interface IFilterable<F extends Serializable> {
    boolean filter(F constraint);
}
