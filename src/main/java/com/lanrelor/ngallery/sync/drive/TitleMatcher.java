package com.lanrelor.ngallery.sync.drive;

import com.google.android.gms.drive.Metadata;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pairs remote items with local ones of the same name (null on the side that has none) and gives the task
 * each pair starts.
 */
abstract class TitleMatcher<L> {

    interface PairSync<L> {
        Task<?> sync(Metadata remote, L local);
    }

    abstract String nameOf(L local);

    public List<Task<?>> match(List<Metadata> remotes, List<L> locals, PairSync<L> pairSync) {
        Map<String, L> byName = new HashMap<>();
        for (L local : locals) {
            byName.put(nameOf(local), local);
        }
        List<Task<?>> tasks = new ArrayList<>();
        for (Metadata remote : remotes) {
            tasks.add(pairSync.sync(remote, byName.remove(remote.getTitle())));
        }
        for (L local : locals) {
            if (byName.containsKey(nameOf(local))) {
                tasks.add(pairSync.sync(null, local));
            }
        }
        return tasks;
    }
}
