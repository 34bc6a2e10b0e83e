/*
 * Stand-in for FragNav's FragNavController (the library is not served here): one stack of
 * fragments a tab in one container, driven through the FragmentManager. The top fragment of the
 * shown tab is attached; the others are detached, so their views are made again on return.
 */
package com.ncapdevi.fragnav;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FragNavController {

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Stack<Fragment>> stacks = new ArrayList<>();
    private int selectedTabIndex = -1;
    private int tagCount;

    private FragNavController(Builder builder) {
        fragmentManager = builder.fragmentManager;
        containerId = builder.containerId;
        for (Fragment root : builder.rootFragments) {
            Stack<Fragment> stack = new Stack<>();
            stack.push(root);
            stacks.add(stack);
        }
        switchTab(0);
    }

    /**
     * With a savedInstanceState, removes what the FragmentManager restored in the container; build
     * then starts from the first root alone.
     */
    public static Builder newBuilder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
        if (savedInstanceState != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment.getId() == containerId) transaction.remove(fragment);
            }
            transaction.commitNow();
        }
        return new Builder(fragmentManager, containerId);
    }

    /** Shows the top fragment of the tab at index; the shown tab's fragment is detached. */
    public void switchTab(int index) {
        if (index == selectedTabIndex) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        detachCurrent(transaction);
        selectedTabIndex = index;
        show(transaction, stacks.get(index).peek());
        commit(transaction);
    }

    /** Puts fragment on top of the shown tab. */
    public void pushFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        detachCurrent(transaction);
        stacks.get(selectedTabIndex).push(fragment);
        show(transaction, fragment);
        commit(transaction);
    }

    /** Removes the top fragment of the shown tab and shows the one below it. */
    public void popFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(stacks.get(selectedTabIndex).pop());
        show(transaction, stacks.get(selectedTabIndex).peek());
        commit(transaction);
    }

    public boolean isRootFragment() {
        return stacks.get(selectedTabIndex).size() == 1;
    }

    private void detachCurrent(FragmentTransaction transaction) {
        if (selectedTabIndex >= 0) transaction.detach(stacks.get(selectedTabIndex).peek());
    }

    private void show(FragmentTransaction transaction, Fragment fragment) {
        if (fragment.isDetached()) {
            transaction.attach(fragment);
        } else {
            transaction.add(containerId, fragment, "fragnav" + (tagCount++));
        }
    }

    private void commit(FragmentTransaction transaction) {
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final int containerId;
        private List<Fragment> rootFragments = new ArrayList<>();

        private Builder(FragmentManager fragmentManager, int containerId) {
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        public Builder rootFragments(List<Fragment> rootFragments) {
            this.rootFragments = rootFragments;
            return this;
        }

        public FragNavController build() {
            return new FragNavController(this);
        }
    }
}
