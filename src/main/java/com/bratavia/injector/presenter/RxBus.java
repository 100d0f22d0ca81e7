/*
 * One shared instance keeps a concurrent map from tag to a copy-on-write list of subjects.
 * register adds to that map, unregister removes from it, and post reads it.
 */
package com.bratavia.injector.presenter;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * 按标记收发事件：每次 register 得到一个新的 Subject，post 发给该标记下的所有 Subject
 */
public class RxBus {
    private static volatile RxBus instance;

    private final ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus get() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T> Observable<T> register(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList == null) {
            subjectList = new CopyOnWriteArrayList<>();
            // If another thread stored a list for this tag first, that list is used, so neither
            // subject is lost.
            List<Subject> old = subjectMapper.putIfAbsent(tag, subjectList);
            if (old != null) {
                subjectList = old;
            }
        }
        // Serialized so that post may run on several threads without overlapping onNext calls.
        Subject<T, T> subject = PublishSubject.<T>create().toSerialized();
        subjectList.add(subject);
        return subject;
    }

    public void unregister(Object tag, Observable observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            // Matches by equals, so only the exact Observable returned by register is removed.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList != null) {
            for (Subject subject : subjectList) {
                // A PublishSubject keeps no history, so a value posted before a subscriber
                // attaches never reaches that subscriber.
                subject.onNext(content);
            }
        }
    }
}
