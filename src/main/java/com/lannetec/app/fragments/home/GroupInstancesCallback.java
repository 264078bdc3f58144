/*
 * Handles the group-instances response for a GroupInstanceRowFragment. Each group's instances
 * become GroupInstanceEntry objects carrying the people count and region read from attributes, the
 * group's ID, name and icon URL, and the instance location. Entries are bucketed by group name,
 * buckets are ordered largest first, and at most three entries of each bucket are appended to the
 * shared instances list. That list then backs a new GroupInstanceListAdapter. The title is shown
 * only when the list is non-empty, and failures are only logged.
 */
package com.lannetec.app.fragments.home;

import A6.n_2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b4.Logger;

import b6.AppLogger;

import g6.h_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import k5.GroupInstanceAttribute;
import k5.GroupInstanceDetail;
import k5.GroupInstanceGroup;
import k5.GroupInstancesResponse;

import l7.L_2;
import l7.d_2;
import l7.g_2;

import n5.GroupInstanceEntry;

import t6.i_2;

import v1.d0_2;

import x5.VRCPlusOptionsBinding;

public final class GroupInstancesCallback implements g_2 {
    public final GroupInstanceRowFragment fragment;
    /**
     * The same list the fragment created for this request. Entries are appended across all groups,
     * then the list is handed to the adapter as its backing data.
     */
    public final ArrayList instances;

    public GroupInstancesCallback(GroupInstanceRowFragment groupInstanceRowFragment, ArrayList<GroupInstanceEntry> arrayList) {
        this.fragment = groupInstanceRowFragment;
        this.instances = arrayList;
    }

    @Override
    public final void k(d_2 call, Throwable th) {
        i_2.e("call", call);
        Logger logger = AppLogger.logger;
        AppLogger.error(this.fragment.logTag, "Failed to get group instances", th);
    }

    @Override
    public final void o(d_2 call, L_2 response) {
        i_2.e("call", call);
        // Only a response passing response.a.k() with a non-null body is processed. Otherwise
        // nothing on screen changes.
        if (response.a.k()) {
            GroupInstancesResponse groupInstancesResponse = (GroupInstancesResponse) response.b;
            if (groupInstancesResponse != null) {
                GroupInstanceRowFragment groupInstanceRowFragment = this.fragment;
                VRCPlusOptionsBinding vRCPlusOptionsBinding = groupInstanceRowFragment.binding;
                i_2.b(vRCPlusOptionsBinding);
                ((TextView) vRCPlusOptionsBinding.title).setText(groupInstanceRowFragment.rowTitle);
                // The title text is set before groups are checked, so it carries rowTitle even
                // when it stays hidden.
                List groups = groupInstancesResponse.getGroups();
                // When groups is null or empty, no adapter is attached and the title keeps the
                // hidden state set in onCreateView.
                if (groups != null && !groups.isEmpty()) {
                    Iterator it = groups.iterator();
                    while (it.hasNext()) {
                        GroupInstanceGroup groupInstanceGroup = (GroupInstanceGroup) it.next();
                        ArrayList arrayList = new ArrayList();
                        List details = groupInstanceGroup.getInstances();
                        if (details != null && !details.isEmpty()) {
                            Iterator it2 = details.iterator();
                            while (it2.hasNext()) {
                                GroupInstanceDetail groupInstanceDetail = (GroupInstanceDetail) it2.next();
                                List a3 = groupInstanceDetail.getAttributes();
                                // Worked example: attributes ("region", x), ("people", "4") give i
                                // = 4. With no "people" key or a null value, i stays 0. Only the
                                // first "people" attribute is read. A value that is not a decimal
                                // integer makes Integer.parseInt throw NumberFormatException.
                                int i = 0;
                                if (a3 != null) {
                                    Iterator it3 = ((Iterable) a3).iterator();
                                    while (it3.hasNext()) {
                                        GroupInstanceAttribute peopleAttribute = (GroupInstanceAttribute) it3.next();
                                        if (i_2.a(peopleAttribute.getKey(), "people")) {
                                            String b = peopleAttribute.getValue();
                                            if (b != null) {
                                                i = Integer.parseInt(b);
                                            }
                                            break;
                                        }
                                    }
                                }
                                String b2 = groupInstanceDetail.getLocation();
                                i_2.b(b2);
                                String c = groupInstanceGroup.getId();
                                String e = groupInstanceGroup.getName();
                                String b3 = groupInstanceGroup.getIconUrl();
                                // A missing icon URL becomes the empty string, so the entry never
                                // holds null there.
                                if (b3 == null) {
                                    b3 = "";
                                }
                                List a4 = groupInstanceDetail.getAttributes();
                                // The region defaults to the empty string. The loop stops at the
                                // first attribute whose key passes n_2.B with "region", and a null
                                // value there also gives the empty string.
                                String str = "";
                                if (a4 != null) {
                                    Iterator it4 = ((Iterable) a4).iterator();
                                    while (it4.hasNext()) {
                                        GroupInstanceAttribute groupInstanceAttribute = (GroupInstanceAttribute) it4.next();
                                        String a5 = groupInstanceAttribute.getKey();
                                        if (a5 != null && n_2.B(a5, "region", false)) {
                                            str = groupInstanceAttribute.getValue();
                                            if (str == null) {
                                                str = "";
                                            }
                                            break;
                                        }
                                    }
                                }
                                arrayList.add(new GroupInstanceEntry(i, b2, c, e, b3, str));
                            }
                        }
                        // The LinkedHashMap keeps buckets in the order their group name first
                        // appears, and each bucket keeps entries in build order.
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        for (Object obj : arrayList) {
                            String key = ((GroupInstanceEntry) obj).getGroupName();
                            Object bucket = linkedHashMap.get(key);
                            if (bucket == null) {
                                bucket = new ArrayList();
                                linkedHashMap.put(key, bucket);
                            }
                            ((List) bucket).add(obj);
                        }
                        // Largest buckets first, at most three instances from each
                        Iterator it5 = h_2.F((Iterable) linkedHashMap.values(), new Comparator() {
                            @Override
                            public final int compare(Object obj, Object obj2) {
                                // The arguments are compared in swapped order (second, then
                                // first), which puts a bucket of 5 ahead of a bucket of 2.
                                return d0_2.d(((List) obj2).size(), ((List) obj).size());
                            }
                        }).iterator();
                        while (it5.hasNext()) {
                            // Every entry built above takes its name from the same group, so a
                            // group with five instances forms one bucket of five. Only the first
                            // three (i2 = 0, 1, 2) are appended. A group with no instances adds
                            // nothing.
                            int i2 = 0;
                            for (Object obj : (List) it5.next()) {
                                int i3 = i2 + 1;
                                GroupInstanceEntry entry = (GroupInstanceEntry) obj;
                                if (i2 < 3) {
                                    this.instances.add(entry);
                                }
                                i2 = i3;
                            }
                        }
                    }
                    // After all groups are processed, the accumulated list backs a new adapter.
                    // Because instances is the same object, the adapter reads exactly the entries
                    // appended above.
                    VRCPlusOptionsBinding vRCPlusOptionsBinding2 = groupInstanceRowFragment.binding;
                    i_2.b(vRCPlusOptionsBinding2);
                    ArrayList arrayList2 = this.instances;
                    GroupInstanceListAdapter groupInstanceListAdapter = new GroupInstanceListAdapter(arrayList2);
                    ((RecyclerView) vRCPlusOptionsBinding2.recyclerView).setAdapter(groupInstanceListAdapter);
                    // The title is shown (0) when at least one entry was kept and hidden (8)
                    // otherwise, for example when every group reports a null or empty instance
                    // list.
                    VRCPlusOptionsBinding vRCPlusOptionsBinding3 = groupInstanceRowFragment.binding;
                    i_2.b(vRCPlusOptionsBinding3);
                    ((TextView) vRCPlusOptionsBinding3.title).setVisibility(arrayList2.isEmpty() ? 8 : 0);
                }
            }
        }
    }
}
