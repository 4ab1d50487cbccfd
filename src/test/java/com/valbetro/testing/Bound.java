/*
 * Checks, by reflection, that a generated binding matches the view tree a screen shows. Each
 * public view field must be the view found under root by its id. Each included binding's root must
 * sit under root, and its own fields are checked the same way by recursion. Any mismatch fails
 * with the binding class and field name.
 */
package com.valbetro.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Checks a binding as a screen uses it: each bound field is the view of that id in the shown layout. */
public final class Bound {
    private Bound() {
    }

    /** Every public view field of the binding (and of its included bindings) is the view of its id under root. */
    public static void assertBound(Object binding, View root) {
        // getFields gives public fields, inherited ones included. Static fields belong to no
        // instance and are skipped.
        for (Field f : binding.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            Object value;
            try {
                value = f.get(binding);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            String name = binding.getClass().getSimpleName() + "." + f.getName();
            if (View.class.isAssignableFrom(f.getType())) {
                assertNotNull(name + " is not bound", value);
                View v = (View) value;
                // A view with no id cannot be looked up, so it only has to sit inside root's tree.
                if (v.getId() != View.NO_ID) {
                    // assertSame rather than equals: another view with the same id found first,
                    // for example a second copy in the tree, fails the check.
                    assertSame(name + " is not the layout's view of its id", v, root.findViewById(v.getId()));
                } else {
                    assertTrue(name + " is not in the layout", isUnder(v, root));
                }
            } else if (ViewBinding.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType())) {
                assertNotNull(name + " (include) is not bound", value);
                View includedRoot = value instanceof ViewDataBinding
                        ? ((ViewDataBinding) value).getRoot() : ((ViewBinding) value).getRoot();
                assertTrue(name + " (include) is not in the layout", isUnder(includedRoot, root));
                // Recursing with the included root checks the include's own fields inside that
                // subtree.
                assertBound(value, includedRoot);
            }
        }
    }

    private static boolean isUnder(View v, View root) {
        // Walks up the parents starting from v itself, so v equal to root counts as under it. The
        // walk stops when a parent is not a View, such as the top of the hierarchy.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == root) {
                return true;
            }
        }
        return false;
    }
}
