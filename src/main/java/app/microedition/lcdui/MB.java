/*
 * Abstract FakeMIDlet base that keeps the latest instance and its display in statics. It also
 * holds a list of strings in record 1 of a record store, as consecutive `writeUTF` entries.
 * `loadList` copies the entries into a List, `addItem` puts a new entry first, and `replaceItem`
 * rewrites the record with matching entries swapped or dropped. Every store error is swallowed, so
 * a failed call leaves things as they were.
 */
package app.microedition.lcdui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;

public abstract class MB extends FakeMIDlet implements CommandListener
{
    static {
        MultiME.classLoaded("BY.microedition.lcdui.MB");
    }

     /**
      * Opens without creating. A missing store throws into the empty catch, and the list stays
      * unchanged. The list is cleared only once a record has actually been read.
      */
     static void loadList(List list) {
        try {
            RecordStore recordStore = MultiME.openRecordStore("TWFtdW43TW9k", false, "BY.microedition.lcdui.MB");
            byte[] readRecord = recordStore.getRecord(1);
            if (readRecord != null) {
                DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(readRecord));
                list.deleteAll();
                try {
                    // The loop ends only through an exception: `readUTF` throws at the end of the
                    // data. The catch is therefore the normal exit, and the entries read so far
                    // remain.
                    while (true) {
                        list.append(dataInputStream.readUTF(), null);
                    }
                } catch (Exception e) {
                    dataInputStream.close();
                }
            }

            recordStore.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * A null or empty item is ignored. The new item is written first, then the old entries are
     * copied after it. For example, stored [a, b] plus `addItem("c")` gives [c, a, b], matching
     * TB's `list.insert(0, ...)`.
     */
    static void addItem(String item) {
        if (item != null && item.length() > 0) {
            try {
                RecordStore recordStore = MultiME.openRecordStore("TWFtdW43TW9k", true, "BY.microedition.lcdui.MB");
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);
                dos.writeUTF(item);
                // An existing store is rewritten in record 1. An empty one gets its first record
                // through `addRecord`.
                if (recordStore.getNumRecords() > 0) {
                    byte[] loaded = recordStore.getRecord(1);
                    if (loaded != null) {
                        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(loaded));
                        try {
                            while (true) {
                                dos.writeUTF(dis.readUTF());
                            }
                        } catch (Exception e) {
                            dis.close();
                        }
                    }
                    dos.flush();
                    dos.close();
                    recordStore.setRecord(1, bos.toByteArray(), 0, bos.size());
                } else {
                    dos.flush();
                    dos.close();
                    recordStore.addRecord(bos.toByteArray(), 0, bos.size());
                }
                recordStore.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each stored entry equal to `oldItem` is replaced by `newItem`, or dropped when `newItem` is
     * null. For example, [a, b, a] with ("a", null) becomes [b]. Empty stores and missing stores
     * are left alone.
     */
    static void replaceItem(String oldItem, String newItem) {
        if (oldItem != null && oldItem.length() > 0) {
            try {
                RecordStore recordStore = MultiME.openRecordStore("TWFtdW43TW9k", false, "BY.microedition.lcdui.MB");
                if (recordStore.getNumRecords() > 0) {
                    byte[] loaded = recordStore.getRecord(1);
					if (loaded == null) {
						recordStore.closeRecordStore();
						return;
					}
                    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(loaded));
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(bos);
                    try {
                        while (true) {
							String tmp = dis.readUTF();
                            if (!oldItem.equals(tmp)) {
                                dos.writeUTF(tmp);
                            } else if (newItem != null) {
                                dos.writeUTF(newItem);
							}
                        }
                    } catch (Exception e) {
                        dis.close();
                        dos.close();
                        // The record is written inside the catch because the end of the data is
                        // reported only by the exception from `readUTF`.
                        recordStore.setRecord(1, bos.toByteArray(), 0, bos.size());
                    }
                }

                recordStore.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The constructor sets both to the newest instance. TB and H switch screens through `display`.
     */
    public static MB m;
    static FakeDisplay display;

    protected MB() {
        m = this;
        display = FakeDisplay.getDisplay(this);
	}

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("BY.microedition.lcdui.MB");
    }

    public static void staticSuperCleaningRoutine() {
        m = null;
        display = null;
    }
}
