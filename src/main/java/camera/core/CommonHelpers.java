/*
 * Collects small, unrelated callbacks and lookups that share no state; each method depends only on
 * its arguments. The static helpers turn integer codes into names and run an aspect hook before
 * mp4 box work. The interface methods serve as a cursor reader, a JSON rollout-assignment parser
 * and an installer-name extractor. The rest are a task continuation that ignores its input and a
 * tab strategy that leaves tabs unchanged.
 */
package camera.core;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;


import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.googlecode.mp4parser.RequiresParseDetailAspect;
import com.mp4parser.iso14496.part15.HevcConfigurationBox;

import java.io.IOException;

import org.mp4parser.aspectj.lang.JoinPoint;
import org.mp4parser.aspectj.lang.JoinPoint.StaticPart;
import org.mp4parser.aspectj.runtime.reflect.Factory;
import persistence.EventStore;
import platforminfo.LibraryVersion;
import rollouts.RolloutAssignment;
import rollouts.RolloutVariant;
import serialization.JsonTransform;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class CommonHelpers implements EventStore.Function, JsonTransform.ObjectParser, SuccessContinuation,
          TabLayoutMediator.TabConfigurationStrategy, LibraryVersion.VersionExtractor {

     /**
      * Appends both strings to the caller's builder and returns its whole content, so any text
      * already in it comes first; a builder holding "x" with "a" and "b" yields "xab" and keeps
      * it.
      */
     public static String concat(StringBuilder builder, String a, String b){
          return builder.append(a).append(b).toString();
     }

     /**
      * Codes 1 to 8 map to names; any other value reaches throw null, which raises a
      * NullPointerException.
      */
     public static String cameraStateName(int state){
          switch (state){
               case 1:return "INITIALIZED";
               case 2:return "PENDING_OPEN";
               case 3:return "OPENING";
               case 4:return "OPENED";
               case 5:return "CLOSING";
               case 6:return "REOPENING";
               case 7:return "RELEASING";
               case 8:return "RELEASED";
          }
          throw null;
     }


     /**
      * Uses the same table as cameraStateName, but an unknown code returns the four-letter text
      * "null" instead of throwing.
      */
     public static String sessionStateName(int state) {
          switch (state){
               case 1:return "INITIALIZED";
               case 2:return "PENDING_OPEN";
               case 3:return "OPENING";
               case 4:return "OPENED";
               case 5:return "CLOSING";
               case 6:return "REOPENING";
               case 7:return "RELEASING";
               case 8:return "RELEASED";
          }
          return "null";
     }

     /**
      * This and the next two lookups also answer unknown codes with the text "null" rather than a
      * null reference or an exception.
      */
     public static String changeTypeName(int code){
          switch (code){
               case 1:return "NONE";
               case 2:return "ADDING";
               case 3:return "REMOVING";
               default:return "null";
          }
     }

     public static String actionName(int code){
          switch (code){
               case 1:return "INITIALIZE";
               case 2:return "SWITCH_TO_SOURCE_SERVICE";
               case 3:return "DECODE_DATA";
               default:return "null";
          }
     }

     public static String constraintName(int code){
          switch (code){
               case 1:return "UNKNOWN";
               case 2:return "HORIZONTAL_DIMENSION";
               case 3:return "VERTICAL_DIMENSION";
               case 4:return "LEFT";
               case 5:return "RIGHT";
               case 6:return "TOP";
               case 7:return "BOTTOM";
               case 8:return "BASELINE";
               default:return "null";
          }
     }

     /**
      * Only codes 1 to 3 are accepted; any other code throws a NullPointerException through throw
      * null.
      */
     public static String requirementName(int code){
          switch (code){
               case 1: return "UNKNOWN";
               case 2 : return "NOT_REQUIRED";
               case 3 : return "REQUIRED";
               default:throw null;
          }
     }

     /**
      * Builds a join point from the static part, the box acted on and the argument, then runs the
      * aspect's before advice for that join point.
      */
     public static void writeMp4Box(StaticPart staticPart, HevcConfigurationBox target, HevcConfigurationBox argument) {
          JoinPoint joinPoint = Factory.makeJP(staticPart, target, argument);
          RequiresParseDetailAspect.aspectOf().before(joinPoint);
     }

     @Override
     public Object apply(Object o) {
          Cursor cursor = (Cursor) o;
          return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
     }

     @Override
     public Object parse(JsonReader reader) throws IOException {
          RolloutAssignment.Builder builder = new RolloutAssignment.Builder();
          reader.beginObject();
          while (reader.hasNext()) {
               String name = reader.nextName();
               switch (name) {
                    case "parameterKey": {
                         String parameterKey = reader.nextString();
                         if (parameterKey == null) {
                              throw new NullPointerException("Null parameterKey");
                         }
                         builder.parameterKey = parameterKey;
                         break;
                    }
                    case "templateVersion":
                         builder.templateVersion = reader.nextLong();
                         // Bit 1 of setFlags records that templateVersion was read, because a long
                         // value alone cannot show that it is absent.
                         builder.setFlags |= 1;
                         break;
                    // The nested object must hold both rolloutId and variantId; any other key
                    // inside it is skipped.
                    case "rolloutVariant": {
                         reader.beginObject();
                         String rolloutId = null;
                         String variantId = null;
                         while (reader.hasNext()) {
                              String variantField = reader.nextName();
                              if (variantField.equals("variantId")) {
                                   variantId = reader.nextString();
                                   if (variantId == null) {
                                        throw new NullPointerException("Null variantId");
                                   }
                              } else if (variantField.equals("rolloutId")) {
                                   rolloutId = reader.nextString();
                                   if (rolloutId == null) {
                                        throw new NullPointerException("Null rolloutId");
                                   }
                              } else {
                                   reader.skipValue();
                              }
                         }
                         reader.endObject();
                         // With both ids present the variant is stored and the switch ends.
                         // Otherwise the missing names are collected; giving only variantId throws
                         // "Missing required properties: rolloutId".
                         if (rolloutId != null && variantId != null) {
                              builder.rolloutVariant = new RolloutVariant(rolloutId, variantId);
                              break;
                         }
                         StringBuilder missing = new StringBuilder();
                         if (rolloutId == null) {
                              missing.append(" rolloutId");
                         }
                         if (variantId == null) {
                              missing.append(" variantId");
                         }
                         throw new IllegalStateException("Missing required properties:" + missing);
                    }
                    case "parameterValue": {
                         String parameterValue = reader.nextString();
                         if (parameterValue == null) {
                              throw new NullPointerException("Null parameterValue");
                         }
                         builder.parameterValue = parameterValue;
                         break;
                    }
                    default:
                         reader.skipValue();
                         break;
               }
          }
          reader.endObject();
          return builder.build();
     }

     @Override
     public String extract(Context context) {
          String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
          return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
     }

     @Override
     public Task then(Object o) {
          return Tasks.forResult(null);
     }

     @Override
     public void onConfigureTab(TabLayout.Tab tab, int position) {
          // Tabs are left as they are.
     }

}
