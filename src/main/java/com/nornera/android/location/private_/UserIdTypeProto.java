package com.nornera.android.location.private_;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class UserIdTypeProto
{
    public static FileDescriptor getDescriptor()
    {
        return descriptor;
    }

    private static FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\"proto/user_data/user_id_type.proto\u0012\u0012messages.user_data*G\n\nUserIdType\u0012\u000f\n\u000bANDROID_AID\u0010\0\u0012\r\n\tAPPLE_IFA\u0010\u0001\u0012\u0019\n\u0015IN_LOCO_SDK_GENERATED\u0010\u0002B/\n\u001ain.ubee.messages.user_dataB\u0011UserIdTypeMessage"};
        FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner()
        {
            public ExtensionRegistry assignDescriptors(FileDescriptor root)
            {
                UserIdTypeProto.descriptor = root;
                return null;
            }
        };
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new FileDescriptor[0], assigner);
    }

    public static enum UserIdType
            implements ProtocolMessageEnum
    {
        ANDROID_AID(0, 0),
        APPLE_IFA(1, 1),
        IN_LOCO_SDK_GENERATED(2, 2);

        public final int getNumber()
        {
            return this.value;
        }

        public static UserIdType forNumber(int value)
        {
            switch (value)
            {
                case 0:
                    return ANDROID_AID;
                case 1:
                    return APPLE_IFA;
                case 2:
                    return IN_LOCO_SDK_GENERATED;
                default:
                    return null;
            }
        }

        private static Internal.EnumLiteMap<UserIdType> internalValueMap =  new Internal.EnumLiteMap()
         {
             public UserIdTypeProto.UserIdType findValueByNumber(int number) {
                 return UserIdTypeProto.UserIdType.forNumber(number);
             }
         };

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(this.index);
        }

        public final Descriptors.EnumDescriptor getDescriptorForType()
        {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor()
        {
            return UserIdTypeProto.getDescriptor().getEnumTypes().get(0);
        }

        private static final UserIdType[] VALUES = values();
        private final int index;
        private final int value;

        private UserIdType(int index, int value)
        {
            this.index = index; this.value = value;
        }
    }
}
