package unnamed;

/**
 * Something that CloseDialogRegistration stops when the system closes its dialogs.
 */
public interface Stoppable {
    void stop();
}
