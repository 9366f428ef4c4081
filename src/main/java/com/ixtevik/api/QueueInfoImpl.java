/*
 * Holds a queue's reference, name and extra info exactly as given to the constructor.
 */
package com.ixtevik.api;

final class QueueInfoImpl implements IxteVikAPI.QueueInfo {
    private static final long serialVersionUID = 1L;

    private final String info;
    private final String name;
    private final String queueReference;

    /**
     * Arguments come reference first, then name, then info; none is checked for null.
     */
    public QueueInfoImpl(String queueReference, String name, String info) {
        this.queueReference = queueReference;
        this.name = name;
        this.info = info;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getQueueReference() {
        return queueReference;
    }

    @Override
    public String toString() {
        // Name and info are quoted in the output, but the reference is not.
        return "QueueInfoImpl{" +
                "queueReference=" + queueReference +
                ", name='" + name + '\'' +
                ", info='" + info + '\'' +
                '}';
    }
}
