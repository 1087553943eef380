/*
 * Round-trips an ObjectState through write and read on byte streams and checks that its fields,
 * its animation, its start time and the World slot columns come back, and that an object whose
 * slot is zero writes no bytes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ObjectStateTest {
   private static final String[] FIELDS = {"typeId", "slot", "startX", "startY", "speed", "endX", "endY", "angle", "mode", "layer", "group"};

   @Test
   public void anObjectWrittenAndReadLaterIsRestored() throws Exception {
      Phone phone = new Phone("en");
      // The clock stands still while the MIDlet is paused, so the test sets the game time itself.
      MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).pauseApp();
      Thread.sleep(50);
      // With gameTime 5000 and startTime 4000, the object has been running for 1000 ms when
      // written.
      phone.set("App", "gameTime", 5000);
      Object written = phone.create("ObjectState");
      int[] values = {9, 3, 0, 0, 7, 3, 4, 90, 1, 2, 5};
      for (int i = 0; i < FIELDS.length; i++) {
         phone.set(written, FIELDS[i], values[i]);
      }
      phone.set(written, "startTime", 4000);
      // Entry 200 of the bank; read must map the stored id back to this same Animation instance.
      Object animation = ((Object[]) phone.get("AnimationBank", "animations"))[200];
      phone.set(written, "animation", animation);
      short[] slots = (short[]) phone.get("World", "slotData");
      int third = (Integer) phone.get("World", "thirdColumn") + 2;
      // Index 2 of the first and third columns gets non-zero values, which read is expected to
      // restore and to mark slot 2 as in use.
      slots[2] = 11;
      slots[third] = 13;
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      phone.call(written, "write", new DataOutputStream(bytes));

      // Clearing every column before the read shows that the restored values come from the bytes.
      Arrays.fill(slots, (short) 0);
      phone.set("App", "gameTime", 9000);
      Object read = phone.create("ObjectState");
      phone.call(read, "read", new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
      for (int i = 0; i < FIELDS.length; i++) {
         assertEquals(FIELDS[i], values[i], phone.get(read, FIELDS[i]));
      }
      // Read at gameTime 9000, the object again started 1000 ms earlier: 9000 - 1000 = 8000.
      assertEquals(8000, phone.get(read, "startTime"));
      assertSame(animation, phone.get(read, "animation"));
      // length was never set before writing, yet the read object holds 5.
      assertEquals(5, phone.get(read, "length"));
      assertEquals(11, slots[2]);
      assertEquals(13, slots[third]);
      assertEquals(true, ((boolean[]) phone.get("World", "slotInUse"))[2]);
   }

   @Test
   public void anObjectWithSlotZeroWritesNothing() throws Exception {
      Phone phone = new Phone("en");
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // A new ObjectState has slot 0, and writing it emits no bytes.
      phone.call(phone.create("ObjectState"), "write", new DataOutputStream(bytes));
      assertEquals(0, bytes.size());
   }
}
