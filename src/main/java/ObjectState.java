/*
 * Saves and restores one object's state to a data stream, together with its slot's three values in
 * World.slotData. write stores time as elapsed since startTime, and read rebuilds startTime from
 * the current App.gameTime. read must consume fields in exactly the order write emits them, then
 * re-derives length.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ObjectState
{

    public int typeId;
    public int startTime;
    public int slot;
    public int startX,  startY;
    public int speed;
    public int endX,  endY;
    public int angle;
    public int length;
    public Animation animation;
    public int mode;
    public int layer;
    public int group;
    public static int version = 1;

    public final void write(DataOutputStream dos) throws IOException
    {
        // Slot 0 writes nothing; the indexing below needs slot to be at least 1.
        if (slot == 0)
        {
            return;
        }
        dos.writeInt(typeId);
        // Saving 5000 minus 4200 writes 800; reading it at gameTime 100 restores startTime -700,
        // so the age is still 800.
        dos.writeInt(App.gameTime - startTime);
        dos.writeShort(slot);
        // slot is 1-based, hence the minus 1 added to each column base.
        dos.writeShort(World.slotData[World.firstColumn + slot - 1]);
        dos.writeShort(World.slotData[World.secondColumn + slot - 1]);
        dos.writeShort(World.slotData[World.thirdColumn + slot - 1]);
        dos.writeShort(startX);
        dos.writeShort(startY);
        dos.writeShort(speed);
        dos.writeShort(endX);
        dos.writeShort(endY);
        dos.writeShort(angle);
        dos.writeByte(mode);
        dos.writeByte(layer);
        dos.writeByte(group);
        // The animation id is written as one byte, which read() takes back unsigned, up to 255.
        dos.writeByte(animation.getId());
    }

    public final void read(DataInputStream dis) throws IOException
    {
        typeId = dis.readInt();
        startTime = App.gameTime - dis.readInt();
        slot = dis.readShort();
        int idx = slot - 1;
        World.slotData[World.firstColumn + idx] = dis.readShort();
        World.slotData[World.secondColumn + idx] = dis.readShort();
        World.slotData[World.thirdColumn + idx] = dis.readShort();
        // Runs only after all three column values for this slot have been restored.
        World.refreshSlot(idx);
        startX = dis.readShort();
        startY = dis.readShort();
        speed = dis.readShort();
        endX = dis.readShort();
        endY = dis.readShort();
        angle = dis.readShort();
        // readByte is signed, so values written above 127 come back negative.
        mode = dis.readByte();
        layer = dis.readByte();
        group = dis.readByte();
        animation = AnimationBank.animations[dis.readUnsignedByte()];
        // Distance between start and end points, computed in 8.8 fixed point
        length = FixedMath.sqrt(((endX - startX) * (endX - startX) + (endY - startY) * (endY - startY)) << 8) >> 8;
    }
}
