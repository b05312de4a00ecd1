// Stand-in for the expandablelayout library's expand/collapse listener (net.cachapa, not served).
package net.cachapa.expandablelayout;

public interface ExpandableLayoutListener {
    void onCollapsed();

    void onExpanded();
}
