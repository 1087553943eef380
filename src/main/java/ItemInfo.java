/**
 * Plain record of three GameText string indices, each looked up afresh by its getter, plus byte
 * type, subtype and tier codes and a short flag word.
 */
public final class ItemInfo {
   public int nameIndex;
   public int descIndex;
   public int hintIndex;
   public byte typeCode;
   public byte subType;
   public byte tier;
   public short flags;
   public static int defaultValue = 1;

   public final String getName() {
      return GameText.getString(this.nameIndex);
   }

   public final String getDescription() {
      return GameText.getString(this.descIndex);
   }

   public final String getHint() {
      return GameText.getString(this.hintIndex);
   }
}
