/*
 * Builds twelve extension descriptors once in the static initializer, and registerAllExtensions
 * adds all of them to an ExtensionTable the caller supplies. Ten are repeated MESSAGE extensions
 * holding OptionMessage values. One is a singular INT32 flag on FlaggedMessage, and one is a
 * singular OptionMessage.Entry.Value on MethodMessage. Field numbers only need to differ within
 * one extended type, so 150 is reused across types, while MethodMessage uses 150, 151, 152 and
 * 153.
 */
package app.proto;

import java.util.List;

import app.protobuf.ExtensionTable;
import app.protobuf.FieldKind;
import app.protobuf.MessageBase;
import app.protocol.EnumMessage;
import app.protocol.FieldMessage;
import app.protocol.FlaggedMessage;
import app.protocol.ListenerMessage;
import app.protocol.MethodMessage;
import app.protocol.OneofMessage;
import app.protocol.OptionMessage;
import app.protocol.PackageMessage;
import app.protocol.ServiceMessage;
import app.protocol.TypeMessage;

public final class ProtoExtensions {
   /**
    * The field names do not always match the type they extend: the static block shows that
    * fileOptionExtensions and messageOptionExtensions both extend MethodMessage.
    */
   public static final MessageBase.Extension<EnumMessage, List<OptionMessage>> enumExtensions;
   public static final MessageBase.Extension<FieldMessage, List<OptionMessage>> fieldExtensions;
   public static final MessageBase.Extension<MethodMessage, List<OptionMessage>> fileOptionExtensions;
   public static final MessageBase.Extension<ListenerMessage, List<OptionMessage>> listenerExtensions;
   public static final MessageBase.Extension<FlaggedMessage, Integer> messageFlagExtension;
   public static final MessageBase.Extension<MethodMessage, OptionMessage.Entry.Value> messageOptionExtensions;
   public static final MessageBase.Extension<MethodMessage, List<OptionMessage>> methodExtensions;
   public static final MessageBase.Extension<MethodMessage, List<OptionMessage>> methodOptionExtensions;
   public static final MessageBase.Extension<OneofMessage, List<OptionMessage>> oneofExtensions;
   public static final MessageBase.Extension<PackageMessage, List<OptionMessage>> packageExtensions;
   public static final MessageBase.Extension<ServiceMessage, List<OptionMessage>> serviceExtensions;
   public static final MessageBase.Extension<TypeMessage, List<OptionMessage>> typeExtensions;

   static {
      // Singular INT32 extension on FlaggedMessage at number 151, with a default of 0, null as the
      // third argument and Integer as its boxed value type.
      MessageBase.Extension flagExtension = MessageBase.singular(FlaggedMessage.DEFAULT_INSTANCE, Integer.valueOf(0), null, 151, FieldKind.INT32, Integer.class);
      messageFlagExtension = flagExtension;
      TypeMessage typeDefault = TypeMessage.DEFAULT_INSTANCE;
      OptionMessage optionDefault = OptionMessage.DEFAULT_INSTANCE;
      // These defaults are shared: every repeated call below passes the OptionMessage default
      // instance second and MESSAGE as the kind.
      FieldKind messageKind = FieldKind.MESSAGE;
      MessageBase.Extension extension = MessageBase.repeated(typeDefault, optionDefault, 150, messageKind, OptionMessage.class);
      typeExtensions = extension;
      extension = MessageBase.repeated(FieldMessage.DEFAULT_INSTANCE, optionDefault, 150, messageKind, OptionMessage.class);
      fieldExtensions = extension;
      extension = MessageBase.repeated(EnumMessage.DEFAULT_INSTANCE, optionDefault, 150, messageKind, OptionMessage.class);
      enumExtensions = extension;
      extension = MessageBase.repeated(MethodMessage.DEFAULT_INSTANCE, optionDefault, 150, messageKind, OptionMessage.class);
      methodExtensions = extension;
      // MethodMessage carries four extensions, each under its own number: 150 above, 152 and 153
      // here, and 151 for the singular Value below.
      extension = MessageBase.repeated(MethodMessage.DEFAULT_INSTANCE, optionDefault, 152, messageKind, OptionMessage.class);
      methodOptionExtensions = extension;
      extension = MessageBase.repeated(MethodMessage.DEFAULT_INSTANCE, optionDefault, 153, messageKind, OptionMessage.class);
      fileOptionExtensions = extension;
      OptionMessage.Entry.Value valueDefault = OptionMessage.Entry.Value.DEFAULT_INSTANCE;
      // Passes the Value default instance in both the second and third positions, where the flag
      // extension passes 0 and null.
      extension = MessageBase.singular(MethodMessage.DEFAULT_INSTANCE, valueDefault, valueDefault, 151, messageKind, OptionMessage.Entry.Value.class);
      messageOptionExtensions = extension;
      extension = MessageBase.repeated(OneofMessage.DEFAULT_INSTANCE, optionDefault, 150, messageKind, OptionMessage.class);
      oneofExtensions = extension;
      extension = MessageBase.repeated(ServiceMessage.DEFAULT_INSTANCE, optionDefault, 150, messageKind, OptionMessage.class);
      serviceExtensions = extension;
      extension = MessageBase.repeated(PackageMessage.DEFAULT_INSTANCE, optionDefault, 150, messageKind, OptionMessage.class);
      packageExtensions = extension;
      extension = MessageBase.repeated(ListenerMessage.DEFAULT_INSTANCE, optionDefault, 150, messageKind, OptionMessage.class);
      listenerExtensions = extension;
   }

   /**
    * Adds all twelve descriptors in the order they are built. A new extension must be added both
    * in the static block and here, or this table will not contain it.
    */
   public static void registerAllExtensions(ExtensionTable registry) {
      registry.add(messageFlagExtension);
      registry.add(typeExtensions);
      registry.add(fieldExtensions);
      registry.add(enumExtensions);
      registry.add(methodExtensions);
      registry.add(methodOptionExtensions);
      registry.add(fileOptionExtensions);
      registry.add(messageOptionExtensions);
      registry.add(oneofExtensions);
      registry.add(serviceExtensions);
      registry.add(packageExtensions);
      registry.add(listenerExtensions);
   }
}
