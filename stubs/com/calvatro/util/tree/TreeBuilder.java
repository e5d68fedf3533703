package com.calvatro.util.tree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Stand-in for the vendor framework's tree builder (not available here): nodes are linked
 * through their bean properties, named by the builder.
 */
public class TreeBuilder {

    private String id = "id";
    private String parentId = "parentId";
    private String children = "children";
    private String level;

    public TreeBuilder id(String property) {
        this.id = property;
        return this;
    }

    public TreeBuilder parentId(String property) {
        this.parentId = property;
        return this;
    }

    public TreeBuilder children(String property) {
        this.children = property;
        return this;
    }

    /** The property that gets the node's depth (1 for a root) where it is empty. */
    public TreeBuilder level(String property) {
        this.level = property;
        return this;
    }

    public Tree build() {
        return new Tree(id, parentId, children, level);
    }

    /** Turns flat node lists into trees. */
    public static final class Tree {

        private final String id;
        private final String parentId;
        private final String children;
        private final String level;

        private Tree(String id, String parentId, String children, String level) {
            this.id = id;
            this.parentId = parentId;
            this.children = children;
            this.level = level;
        }

        /**
         * The roots (nodes whose parent is not in the list), each with its children list set,
         * in list order.
         */
        public <T> List<T> toTree(List<T> nodes) {
            Set<Object> ids = new HashSet<>();
            Map<Object, List<T>> childrenOf = new LinkedHashMap<>();
            for (T node : nodes) {
                BeanWrapper w = PropertyAccessorFactory.forBeanPropertyAccess(node);
                ids.add(w.getPropertyValue(id));
                childrenOf.computeIfAbsent(w.getPropertyValue(parentId), k -> new ArrayList<>()).add(node);
            }
            List<T> roots = new ArrayList<>();
            for (T node : nodes) {
                if (!ids.contains(PropertyAccessorFactory.forBeanPropertyAccess(node).getPropertyValue(parentId))) {
                    roots.add(node);
                }
            }
            link(roots, childrenOf, 1, new HashSet<>());
            return roots;
        }

        private <T> void link(List<T> level, Map<Object, List<T>> childrenOf, int depth, Set<Object> seen) {
            for (T node : level) {
                BeanWrapper w = PropertyAccessorFactory.forBeanPropertyAccess(node);
                Object nodeId = w.getPropertyValue(id);
                if (!seen.add(nodeId)) {
                    continue;
                }
                if (this.level != null && w.getPropertyValue(this.level) == null) {
                    w.setPropertyValue(this.level, depth);
                }
                List<T> kids = childrenOf.getOrDefault(nodeId, new ArrayList<>());
                w.setPropertyValue(children, kids);
                link(kids, childrenOf, depth + 1, seen);
            }
        }
    }
}
