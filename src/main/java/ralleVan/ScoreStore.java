/*
 * Keeps scores in the persistent record store "ralleVan", which is created if missing. Record 2
 * holds the best score as text. readRecord and writeRecord map n to record n + 2, which holds one
 * 4-byte int. Every method swallows exceptions, so reads return 0 on failure and writes do
 * nothing.
 */
package ralleVan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class ScoreStore
{
RecordStore recordStore;

public ScoreStore() {
try {
this.recordStore = RecordStore.openRecordStore("ralleVan", true);
} catch (Exception ex) {}
}

final int count() {
try {
return this.recordStore.getNumRecords();
} catch (Exception ex) {}
return 0;
}

final void addFirstRecord(String value) {
try {
this.recordStore.addRecord(value.getBytes(), 0, value.length());
} catch (Exception ex) {}
}

final void addSecondRecord(String value) {
addFirstRecord(value);
}

/**
 * Returns 0 if the record is missing or not a number.
 */
final int readSecondRecord() {
try {
return Integer.parseInt(new String(this.recordStore.getRecord(2)));
} catch (Exception ex) {}
return 0;
}

/**
 * setRecord needs the record to exist already, so it must have been added first.
 */
final void writeSecondRecord(String value) {
try {
this.recordStore.setRecord(2, value.getBytes(), 0, value.length());
} catch (Exception ex) {}
}

final int readRecord(int n) {
try {
return new DataInputStream(new ByteArrayInputStream(this.recordStore.getRecord(n + 2))).readInt();
} catch (Exception ex) {}
return 0;
}

final void writeRecord(int n, int value) {
try {
ByteArrayOutputStream buffer = new ByteArrayOutputStream();
new DataOutputStream(buffer).writeInt(value);
this.recordStore.setRecord(n + 2, buffer.toByteArray(), 0, 4);
} catch (Exception ex) {}
}
}
