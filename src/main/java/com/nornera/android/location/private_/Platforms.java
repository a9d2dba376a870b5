package com.nornera.android.location.private_;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Generated-style class for proto/utils/operating_system.proto. The enum is OperatingSystem in the
 * descriptor (UserData.os_type names it) and PlatformType in Java.
 */
public final class Platforms {

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Protobuf enum {@code messages.utils.OperatingSystem}
     */
    public enum PlatformType implements ProtocolMessageEnum {
        ANDROID(0, 0);

        public final int getNumber() {
            return value;
        }

        public static PlatformType forNumber(int value) {
            switch (value) {
                case 0: return ANDROID;
                default: return null;
            }
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(index);
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            return Platforms.getDescriptor().getEnumTypes().get(0);
        }

        private final int index;
        private final int value;

        private PlatformType(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }

    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\012\"proto/utils/operating_system.proto\022\016messages.utils*\036" +
                "\012\017OperatingSystem\022\013\012\007ANDROID\020\000"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{}, assigner);
    }
}
