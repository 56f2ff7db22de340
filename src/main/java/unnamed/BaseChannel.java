package unnamed;

/**
 * A message channel on one namespace of a cast receiver.
 */
public abstract class BaseChannel {
    final String namespace;
    /**
     * Assigned after construction; MediaChannel sends through it, so it must be set before any
     * command.
     */
    MessageSender messageSender;

    BaseChannel(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Drops what the channel waits for, as its connection is gone.
     */
    abstract void reset();
}
