package com.nornera.android.location.private_;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Generated-style classes for proto/location/wifi_ap.proto: one access point as MAC text and SSID.
 */
public final class WifiApProto {

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface ApEntryOrBuilder extends MessageOrBuilder {
    }

    /**
     * Protobuf type {@code messages.location.ApEntry}
     */
    public static final class ApEntry extends GeneratedMessage implements ApEntryOrBuilder {
        // Use ApEntry.newBuilder() to construct.
        private ApEntry(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private ApEntry(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final ApEntry defaultInstance;

        public static ApEntry getDefaultInstance() {
            return defaultInstance;
        }

        public ApEntry getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ApEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            mac_ = input.readString();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            ssid_ = input.readString();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return WifiApProto.apEntryFieldAccessorTable.ensureFieldAccessorsInitialized(ApEntry.class, ApEntry.Builder.class);
        }

        public static Parser<ApEntry> PARSER = new AbstractParser<ApEntry>() {
            public ApEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ApEntry(input, extensionRegistry);
            }
        };

        @Override
        public Parser<ApEntry> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

        private String mac_;

        /** <code>optional string mac = 1;</code> */
        public boolean hasMac() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /** <code>optional string mac = 1;</code> */
        public String getMac() {
            return mac_;
        }

        private String ssid_;

        /** <code>optional string ssid = 2;</code> */
        public boolean hasSsid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /** <code>optional string ssid = 2;</code> */
        public String getSsid() {
            return ssid_;
        }

        private void initFields() {
            mac_ = "";
            ssid_ = "";
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, mac_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, ssid_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeStringSize(1, mac_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, ssid_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ApEntry prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Protobuf type {@code messages.location.ApEntry}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements ApEntryOrBuilder {
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return WifiApProto.apEntryFieldAccessorTable.ensureFieldAccessorsInitialized(ApEntry.class, ApEntry.Builder.class);
            }

            private Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                mac_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                ssid_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return WifiApProto.apEntryDescriptor;
            }

            public ApEntry getDefaultInstanceForType() {
                return ApEntry.getDefaultInstance();
            }

            public ApEntry build() {
                ApEntry result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ApEntry buildPartial() {
                ApEntry result = new ApEntry(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.mac_ = mac_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.ssid_ = ssid_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ApEntry) {
                    return mergeFrom((ApEntry) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ApEntry other) {
                if (other == ApEntry.getDefaultInstance()) return this;
                if (other.hasMac()) {
                    setMac(other.getMac());
                }
                if (other.hasSsid()) {
                    setSsid(other.getSsid());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ApEntry parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ApEntry) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private String mac_ = "";

            /** <code>optional string mac = 1;</code> */
            public Builder setMac(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                mac_ = value;
                onChanged();
                return this;
            }

            private String ssid_ = "";

            /** <code>optional string ssid = 2;</code> */
            public Builder setSsid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                ssid_ = value;
                onChanged();
                return this;
            }
        }

        static {
            defaultInstance = new ApEntry(true);
            defaultInstance.initFields();
        }
    }

    private static final Descriptors.Descriptor apEntryDescriptor;
    private static GeneratedMessage.FieldAccessorTable apEntryFieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\012\034proto/location/wifi_ap.proto\022\021messages.location\"$\012" +
                "\007ApEntry\022\013\012\003mac\030\001 \001(\011\022\014\012\004ss" +
                "id\030\002 \001(\011"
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
        apEntryDescriptor = getDescriptor().getMessageTypes().get(0);
        apEntryFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(apEntryDescriptor,
                new String[]{"Mac", "Ssid"});
    }
}
