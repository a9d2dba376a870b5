package com.nornera.android.location.private_;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserDataProto
{

	//region Members
	private static final com.google.protobuf.Descriptors.Descriptor googlePlayServicesInfoDescriptor;
	private static com.google.protobuf.GeneratedMessage.FieldAccessorTable googlePlayServicesInfoFieldAccessorTable;

	private static final com.google.protobuf.Descriptors.Descriptor userDataDescriptor;
	private static com.google.protobuf.GeneratedMessage.FieldAccessorTable userDataFieldAccessorTable;

	private static com.google.protobuf.Descriptors.FileDescriptor fileDescriptor;

	//endregion

	public interface UserDataOrBuilder extends MessageOrBuilder
	{
	}

	public interface GooglePlayServicesInfoOrBuilder extends MessageOrBuilder
	{
	}

	public static final class GooglePlayServicesInfo extends GeneratedMessage implements GooglePlayServicesInfoOrBuilder
	{
		//region Static instances
		private static final GooglePlayServicesInfo DEFAULT_INSTANCE = new GooglePlayServicesInfo(true);
		public static Parser<GooglePlayServicesInfo> PARSER = new AbstractParser<GooglePlayServicesInfo>()
		{
			public GooglePlayServicesInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
			{
				return new GooglePlayServicesInfo(input, extensionRegistry);
			}
		};

		// The default instance carries the field defaults.
		static
		{
			DEFAULT_INSTANCE.initFields();
		}
		//endregion

		//region Members
		private final UnknownFieldSet unknownFields;
		private int bitField0_;
		private int clientVersion;
		private boolean hasAdsModule;
		private boolean hasLocationModule;
		private boolean hasGooglePlayServicesApk;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		//endregion

		protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
		{
			return createBuilder(parent);
		}

		private GooglePlayServicesInfo(GeneratedMessage.Builder<?> builder)
		{
			super(builder);
			unknownFields = builder.getUnknownFields();
		}

		private GooglePlayServicesInfo(boolean noInit)
		{
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public final UnknownFieldSet getUnknownFields()
		{
			return unknownFields;
		}

		private GooglePlayServicesInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			boolean done = false;

			try
			{
				label80:
				while (true)
				{
					if (done)
					{
						break label80;
					}

					int tag;
					tag = input.readTag();
					switch (tag)
					{
						case 0:
							done = true;
							break;

						case 8:
							bitField0_ |= 0x1;
							clientVersion = input.readInt32();
							break;

						case 16:
							bitField0_ |= 0x02;
							hasAdsModule = input.readBool();
							break;

						case 24:
							bitField0_ |= 0x04;
							hasLocationModule = input.readBool();
							break;

						case 32:
							bitField0_ |= 0x08;
							hasGooglePlayServicesApk = input.readBool();
							break;

						default:
						{
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
							{
								done = true;
							}
							break;
						}
					}
				}
			}
			catch (InvalidProtocolBufferException e)
			{
				throw e.setUnfinishedMessage(this);
			}
			catch (IOException e)
			{
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			}
			finally
			{
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static GooglePlayServicesInfo getDefaultInstance()
		{
			return DEFAULT_INSTANCE;
		}

		public GooglePlayServicesInfo getDefaultInstanceForType()
		{
			return DEFAULT_INSTANCE;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable()
		{
			return UserDataProto.googlePlayServicesInfoFieldAccessorTable.ensureFieldAccessorsInitialized(GooglePlayServicesInfo.class, GooglePlayServicesInfoBuilder.class);
		}

		public Parser<GooglePlayServicesInfo> getParserForType()
		{
			return PARSER;
		}

		public boolean hasClientVersion()
		{
			return (bitField0_ & 0x01) == 0x01;
		}

		public int getClientVersion()
		{
			return clientVersion;
		}

		public boolean hasHasAdsModule()
		{
			return (bitField0_ & 0x02) == 0x02;
		}

		public boolean getHasAdsModule()
		{
			return hasAdsModule;
		}

		public boolean hasHasLocationModule()
		{
			return (bitField0_ & 0x04) == 0x04;
		}

		public boolean getHasLocationModule()
		{
			return hasLocationModule;
		}

		public boolean hasHasGooglePlayServicesApk()
		{
			return (bitField0_ & 0x08) == 0x08;
		}

		public boolean getHasGooglePlayServicesApk()
		{
			return hasGooglePlayServicesApk;
		}

		private void initFields()
		{
			clientVersion = 0;
			hasAdsModule = false;
			hasLocationModule = false;
			hasGooglePlayServicesApk = false;
		}

		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;

			if (isInitialized == 1)
			{
				return true;
			}

			if (isInitialized == 0)
			{
				return false;
			}

			memoizedIsInitialized = 1;

			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException
		{
			getSerializedSize();

			if ((bitField0_ & 0x01) == 0x01)
			{
				output.writeInt32(1, clientVersion);
			}

			if ((bitField0_ & 0x02) == 0x02)
			{
				output.writeBool(2, hasAdsModule);
			}

			if ((bitField0_ & 0x04) == 0x04)
			{
				output.writeBool(3, hasLocationModule);
			}

			if ((bitField0_ & 0x08) == 0x08)
			{
				output.writeBool(4, hasGooglePlayServicesApk);
			}

			getUnknownFields().writeTo(output);
		}

		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;

			if (size != -1)
			{
				return size;
			}

			size = 0;

			if ((bitField0_ & 0x01) == 0x01)
			{
				size += CodedOutputStream.computeInt32Size(1, clientVersion);
			}

			if ((bitField0_ & 0x02) == 0x02)
			{
				size += CodedOutputStream.computeBoolSize(2, hasAdsModule);
			}

			if ((bitField0_ & 0x04) == 0x04)
			{
				size += CodedOutputStream.computeBoolSize(3, hasLocationModule);
			}

			if ((bitField0_ & 0x08) == 0x08)
			{
				size += CodedOutputStream.computeBoolSize(4, hasGooglePlayServicesApk);
			}

			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;

			return size;
		}

		protected Object writeReplace() throws ObjectStreamException
		{
			return super.writeReplace();
		}

		public static GooglePlayServicesInfoBuilder newBuilder()
		{
			return GooglePlayServicesInfoBuilder.create();
		}

		public GooglePlayServicesInfoBuilder newBuilderForType()
		{
			return newBuilder();
		}

		public static GooglePlayServicesInfoBuilder newBuilder(GooglePlayServicesInfo prototype)
		{
			return newBuilder().mergeFromInfo(prototype);
		}

		public GooglePlayServicesInfoBuilder toBuilder()
		{
			return newBuilder(this);
		}

		protected GooglePlayServicesInfoBuilder createBuilder(GeneratedMessage.BuilderParent parent)
		{
			GooglePlayServicesInfoBuilder builder = new GooglePlayServicesInfoBuilder(parent);
			return builder;
		}

		public static final class GooglePlayServicesInfoBuilder extends GeneratedMessage.Builder<GooglePlayServicesInfoBuilder> implements GooglePlayServicesInfoOrBuilder
		{
			//region Members
			private int bitField0_;
			private int clientVersion;
			private boolean hasAdsModule;
			private boolean hasLocationModule;
			private boolean hasGooglePlayServicesApk;
			//endregion

			protected FieldAccessorTable internalGetFieldAccessorTable()
			{
				return UserDataProto.googlePlayServicesInfoFieldAccessorTable.ensureFieldAccessorsInitialized(GooglePlayServicesInfo.class, GooglePlayServicesInfoBuilder.class);
			}

			//region Constructors
			private GooglePlayServicesInfoBuilder()
			{
				maybeForceBuilderInitialization();
			}

			private GooglePlayServicesInfoBuilder(GeneratedMessage.BuilderParent parent)
			{
				super(parent);
				maybeForceBuilderInitialization();
			}
			//endregion

			private void maybeForceBuilderInitialization()
			{
				if (GooglePlayServicesInfo.alwaysUseFieldBuilders)
				{
				}
			}

			private static GooglePlayServicesInfoBuilder create()
			{
				return new GooglePlayServicesInfoBuilder();
			}

			public GooglePlayServicesInfoBuilder clear()
			{
				super.clear();
				clientVersion = 0;
				bitField0_ = (bitField0_ & ~0x01);
				hasAdsModule = false;
				bitField0_ = (bitField0_ & ~0x02);
				hasLocationModule = false;
				bitField0_ = (bitField0_ & ~0x04);
				hasGooglePlayServicesApk = false;
				bitField0_ = (bitField0_ & ~0x08);
				return this;
			}

			public GooglePlayServicesInfoBuilder clone()
			{
				return create().mergeFromInfo(buildPartial());
			}

			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType()
			{
				return UserDataProto.googlePlayServicesInfoDescriptor;
			}

			public GooglePlayServicesInfo getDefaultInstanceForType()
			{
				return GooglePlayServicesInfo.getDefaultInstance();
			}

			public GooglePlayServicesInfo build()
			{
				GooglePlayServicesInfo result = buildPartial();
				if (!result.isInitialized())
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public GooglePlayServicesInfo buildPartial()
			{
				GooglePlayServicesInfo result = new GooglePlayServicesInfo(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;

				if ((from_bitField0_ & 0x01) == 0x01)
				{
					to_bitField0_ |= 0x01;
				}

				result.clientVersion = clientVersion;

				if ((from_bitField0_ & 0x02) == 0x02)
				{
					to_bitField0_ |= 0x02;
				}

				result.hasAdsModule = hasAdsModule;

				if ((from_bitField0_ & 0x04) == 0x04)
				{
					to_bitField0_ |= 0x04;
				}

				result.hasLocationModule = hasLocationModule;

				if ((from_bitField0_ & 0x08) == 0x08)
				{
					to_bitField0_ |= 0x08;
				}

				result.hasGooglePlayServicesApk = hasGooglePlayServicesApk;
				result.bitField0_ = to_bitField0_;
				onBuilt();

				return result;
			}

			public GooglePlayServicesInfoBuilder mergeFrom(Message other)
			{
				if (other instanceof GooglePlayServicesInfo)
				{
					return mergeFromInfo((GooglePlayServicesInfo) other);
				}
				else
				{
					super.mergeFrom(other);
					return this;
				}
			}

			public GooglePlayServicesInfoBuilder mergeFromInfo(GooglePlayServicesInfo other)
			{
				if (other == GooglePlayServicesInfo.getDefaultInstance())
				{
					return this;
				}

				if (other.hasClientVersion())
				{
					setClientVersion(other.getClientVersion());
				}

				if (other.hasHasAdsModule())
				{
					setHasAdsModule(other.getHasAdsModule());
				}

				if (other.hasHasLocationModule())
				{
					setHasLocationModule(other.getHasLocationModule());
				}

				if (other.hasHasGooglePlayServicesApk())
				{
					setHasGooglePlayServicesApk(other.getHasGooglePlayServicesApk());
				}

				this.mergeUnknownFields(other.getUnknownFields());

				return this;
			}

			public final boolean isInitialized()
			{
				return true;
			}

			public GooglePlayServicesInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
			{
				GooglePlayServicesInfo parsedMessage = null;
				try
				{
					parsedMessage = GooglePlayServicesInfo.PARSER.parsePartialFrom(input, extensionRegistry);
				}
				catch (InvalidProtocolBufferException e)
				{
					parsedMessage = (GooglePlayServicesInfo) e.getUnfinishedMessage();
					throw e;
				}
				finally
				{
					if (parsedMessage != null)
					{
						mergeFromInfo(parsedMessage);
					}
				}

				return this;
			}

			public GooglePlayServicesInfoBuilder setClientVersion(int value)
			{
				bitField0_ |= 0x01;
				clientVersion = value;
				onChanged();
				return this;
			}

			public GooglePlayServicesInfoBuilder setHasAdsModule(boolean value)
			{
				bitField0_ |= 0x02;
				hasAdsModule = value;
				onChanged();
				return this;
			}

			public GooglePlayServicesInfoBuilder setHasLocationModule(boolean value)
			{
				bitField0_ |= 0x04;
				hasLocationModule = value;
				onChanged();
				return this;
			}

			public GooglePlayServicesInfoBuilder setHasGooglePlayServicesApk(boolean value)
			{
				bitField0_ |= 0x08;
				hasGooglePlayServicesApk = value;
				onChanged();
				return this;
			}
		}
	}

	public static final class UserData extends GeneratedMessage implements UserDataOrBuilder
	{
		//region Static instances
		private static final UserData DEFAULT_INSTANCE = new UserData(true);
		public static Parser<UserData> PARSER = new AbstractParser<UserData>()
		{
			public UserData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
			{
				return new UserData(input, extensionRegistry);
			}
		};

		// The default instance carries the field defaults.
		static
		{
			DEFAULT_INSTANCE.initFields();
		}
		//endregion

		//region Members
		private final UnknownFieldSet unknownFields;
		private int bitField0_;
		private Object appId;
		private Object userMac;
		private Object advertisingId;
		private Object ilmId;
		private UserIdTypeProto.UserIdType idType;
		private Object osVersion;
		private Platforms.PlatformType osType;
		private List<AppInfoProto.AppInfo> installedApps;
		private Object sdkVersion;
		private int sdkCode;
		private Object model;
		private Object device;
		private LazyStringList simCountryIso;
		private LazyStringList networkCountryIso;
		private LazyStringList networkOperator;
		private LazyStringList simOperator;
		private Object connectionType;
		private Object mobileConnectionType;
		private Object packageName;
		private Object manufacturer;
		private float densityRadio;
		private long timestamp;
		private GooglePlayServicesInfo googlePlayServicesInfo;
		private LazyStringList permission;
		private long sessionId;
		private Object appPackageName;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		//endregion

		protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
		{
			return createBuilder(parent);
		}

		private UserData(GeneratedMessage.Builder<?> builder)
		{
			super(builder);
			unknownFields = builder.getUnknownFields();
		}

		private UserData(boolean noInit)
		{
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public final UnknownFieldSet getUnknownFields()
		{
			return unknownFields;
		}

		private UserData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			initFields();
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			boolean done = false;

			try
			{
				label1716:
				while (true)
				{
					if (done)
					{
						break label1716;
					}

					int tag;
					tag = input.readTag();
					switch (tag)
					{
						case 0:
						{
							done = true;
							break;
						}

						case 10:
						{
							ByteString bs = input.readBytes();
							bitField0_ |= 0x01;
							appId = bs;

							break;
						}

						case 18:
						{
							ByteString bs = input.readBytes();
							bitField0_ |= 0x00020000;
							userMac = bs;

							break;
						}

						case 26:
						{
							ByteString bs = input.readBytes();
							bitField0_ |= 0x02;
							advertisingId = bs;

							break;
						}

						case 186:
						{
							ByteString bs = input.readBytes();
							bitField0_ |= 0x04;
							ilmId = bs;

							break;
						}

						case 32:
						{
							int rawValue = input.readEnum();
							Platforms.PlatformType value = Platforms.PlatformType.forNumber(rawValue);
							if (value == null)
							{
								unknownFields.mergeVarintField(4, rawValue);
							}
							else
							{
								bitField0_ |= 0x10;
								osType = value;
							}
							break;
						}

						case 50:
						{
							if ((mutable_bitField0_ & 0x00000040) != 0x00000040)
							{
								installedApps = new ArrayList<AppInfoProto.AppInfo>();
								mutable_bitField0_ |= 0x00000040;
							}
							installedApps.add(input.readMessage(AppInfoProto.AppInfo.PARSER, extensionRegistry));
							break;
						}

						case 66:
						{
							ByteString bs = input.readBytes();
							bitField0_ |= 0x40;
							sdkVersion = bs;

							break;
						}

						case 56:
						{
							int rawValue = input.readEnum();
							UserIdTypeProto.UserIdType value = UserIdTypeProto.UserIdType.forNumber(rawValue);
							if (value == null)
							{
								unknownFields.mergeVarintField(7, rawValue);
							}
							else
							{
								bitField0_ |= 0x08;
								idType = value;
							}
							break;
						}

						case 72:
						{
							bitField0_ |= 0x80;
							sdkCode = input.readInt32();
							break;
						}

						case 82:
						{
							ByteString bs = input.readBytes();
							bitField0_ |= 0x100;
							model = bs;

							break;
						}

						case 90:
						{
							ByteString bs = input.readBytes();
							bitField0_ |= 0x200;
							device = bs;

							break;
						}

						case 98:
						{
							ByteString bs = input.readBytes();
							if ((mutable_bitField0_ & 0x00000800) != 0x00000800)
							{
								simCountryIso = new LazyStringArrayList();
								mutable_bitField0_ |= 0x00000800;
							}
							simCountryIso.add(bs);
							break;
						}

						case 106:
						{
							ByteString bs = input.readBytes();
							if ((mutable_bitField0_ & 0x00001000) != 0x00001000)
							{
								networkCountryIso = new LazyStringArrayList();
								mutable_bitField0_ |= 0x00001000;
							}
							networkCountryIso.add(bs);
							break;
						}

						case 114:
						{
							ByteString bs = input.readBytes();
							if ((mutable_bitField0_ & 0x00002000) != 0x00002000)
							{
								networkOperator = new LazyStringArrayList();
								mutable_bitField0_ |= 0x00002000;
							}
							networkOperator.add(bs);
							break;
						}

						case 122:
						{
							ByteString bs = input.readBytes();
							if ((mutable_bitField0_ & 0x00004000) != 0x00004000)
							{
								simOperator = new LazyStringArrayList();
								mutable_bitField0_ |= 0x00004000;
							}
							simOperator.add(bs);
							break;
						}

						case 40:
						{
							bitField0_ |= 0x00040000;
							sessionId = input.readInt64();
							break;
						}

						case 130:
						{
							ByteString bs = input.readBytes();
							bitField0_ |= 0x400;
							connectionType = bs;

							break;
						}

						case 138:
						{
							ByteString bs = input.readBytes();
							bitField0_ |= 0x800;
							mobileConnectionType = bs;

							break;
						}

						case 146:
						{
							ByteString bs = input.readBytes();
							bitField0_ |= 0x1000;
							packageName = bs;

							break;
						}

						case 154:
						{
							ByteString bs = input.readBytes();
							bitField0_ |= 0x2000;
							manufacturer = bs;

							break;
						}

						case 165:
						{
							bitField0_ |= 0x00004000;
							densityRadio = input.readFloat();
							break;
						}

						case 170:
						{
							ByteString bs = input.readBytes();
							bitField0_ |= 0x00000020;
							osVersion = bs;

							break;
						}

						case 176:
						{
							bitField0_ |= 0x00008000;
							timestamp = input.readInt64();
							break;
						}

						case 194:
						{
							ByteString bs = input.readBytes();
							bitField0_ |= 0x00080000;
							appPackageName = bs;

							break;
						}

						case 202:
						{
							ByteString bs = input.readBytes();
							if ((mutable_bitField0_ & 0x00200000) != 0x00200000)
							{
								permission = new LazyStringArrayList();
								mutable_bitField0_ |= 0x00200000;
							}
							permission.add(bs);
							break;
						}

						case 210:
						{
							GooglePlayServicesInfo.GooglePlayServicesInfoBuilder subBuilder = null;
							if ((bitField0_ & 0x00010000) == 0x00010000)
							{
								subBuilder = googlePlayServicesInfo.toBuilder();
							}
							googlePlayServicesInfo = input.readMessage(GooglePlayServicesInfo.PARSER, extensionRegistry);
							if (subBuilder != null)
							{
								subBuilder.mergeFromInfo(googlePlayServicesInfo);
								googlePlayServicesInfo = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00010000;
							break;
						}

						default:
						{
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
							{
								done = true;
							}
							break;
						}
					}
				}
			}
			catch (InvalidProtocolBufferException e)
			{
				throw e.setUnfinishedMessage(this);
			}
			catch (IOException e)
			{
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			}
			finally
			{
				if ((mutable_bitField0_ & 0x00000040) == 0x00000040)
				{
					installedApps = Collections.unmodifiableList(installedApps);
				}

				if ((mutable_bitField0_ & 0x00000800) == 0x00000800)
				{
					simCountryIso = simCountryIso.getUnmodifiableView();
				}

				if ((mutable_bitField0_ & 0x00001000) == 0x00001000)
				{
					networkCountryIso = networkCountryIso.getUnmodifiableView();
				}

				if ((mutable_bitField0_ & 0x00002000) == 0x00002000)
				{
					networkOperator = networkOperator.getUnmodifiableView();
				}

				if ((mutable_bitField0_ & 0x00004000) == 0x00004000)
				{
					simOperator = simOperator.getUnmodifiableView();
				}

				if ((mutable_bitField0_ & 0x00200000) == 0x00200000)
				{
					permission = permission.getUnmodifiableView();
				}

				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static UserData getDefaultInstance()
		{
			return DEFAULT_INSTANCE;
		}

		public UserData getDefaultInstanceForType()
		{
			return DEFAULT_INSTANCE;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable()
		{
			return UserDataProto.userDataFieldAccessorTable.ensureFieldAccessorsInitialized(UserData.class, UserDataBuilder.class);
		}

		public Parser<UserData> getParserForType()
		{
			return PARSER;
		}

		public boolean hasAppId()
		{
			return (bitField0_ & 0x01) == 0x01;
		}

		public ByteString getAppId()
		{
			Object ref = appId;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				appId = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		public boolean hasAdvertisingId()
		{
			return (bitField0_ & 0x02) == 0x02;
		}

		public ByteString getAdvertisingId()
		{
			Object ref = advertisingId;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				advertisingId = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		public boolean hasIlmId()
		{
			return (bitField0_ & 0x04) == 0x04;
		}

		public ByteString getIlmId()
		{
			Object ref = ilmId;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				ilmId = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		public boolean hasIdType()
		{
			return (bitField0_ & 0x08) == 0x08;
		}

		public UserIdTypeProto.UserIdType getIdType()
		{
			return idType;
		}

		public boolean hasOsType()
		{
			return (bitField0_ & 0x10) == 0x10;
		}

		public Platforms.PlatformType getOsType()
		{
			return osType;
		}

		public boolean hasOsVersion()
		{
			return (bitField0_ & 0x00000020) == 0x00000020;
		}

		public ByteString getOsVersion()
		{
			Object ref = osVersion;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				osVersion = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		public boolean hasSdkVersion()
		{
			return (bitField0_ & 0x40) == 0x40;
		}

		public ByteString getSdkVersion()
		{
			Object ref = sdkVersion;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				sdkVersion = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		public boolean hasSdkCode()
		{
			return (bitField0_ & 0x80) == 0x80;
		}

		public int getSdkCode()
		{
			return sdkCode;
		}

		public boolean hasModel()
		{
			return (bitField0_ & 0x100) == 0x100;
		}

		public ByteString getModel()
		{
			Object ref = model;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				model = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		public boolean hasDevice()
		{
			return (bitField0_ & 0x200) == 0x200;
		}

		public ByteString getDevice()
		{
			Object ref = device;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				device = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		public boolean hasConnectionType()
		{
			return (bitField0_ & 0x400) == 0x400;
		}

		public ByteString getConnectionType()
		{
			Object ref = connectionType;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				connectionType = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		public boolean hasMobileConnectionType()
		{
			return (bitField0_ & 0x800) == 0x800;
		}

		public ByteString getMobileConnectionType()
		{
			Object ref = mobileConnectionType;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				mobileConnectionType = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		public boolean hasPackageName()
		{
			return (bitField0_ & 0x1000) == 0x1000;
		}

		public ByteString getPackageName()
		{
			Object ref = packageName;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				packageName = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		public boolean hasManufacturer()
		{
			return (bitField0_ & 0x2000) == 0x2000;
		}

		public ByteString getManufacturer()
		{
			Object ref = manufacturer;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				manufacturer = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		public boolean hasDensityRadio()
		{
			return (bitField0_ & 0x00004000) == 0x00004000;
		}

		public float getDensityRadio()
		{
			return densityRadio;
		}

		public boolean hasTimestamp()
		{
			return (bitField0_ & 0x00008000) == 0x00008000;
		}

		public long getTimestamp()
		{
			return timestamp;
		}

		public boolean hasGooglePlayServicesInfo()
		{
			return (bitField0_ & 0x00010000) == 0x00010000;
		}

		public GooglePlayServicesInfo getGooglePlayServicesInfo()
		{
			return googlePlayServicesInfo;
		}

		public boolean hasUserMac()
		{
			return (bitField0_ & 0x00020000) == 0x00020000;
		}

		public ByteString getUserMac()
		{
			Object ref = userMac;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				userMac = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		public boolean hasSessionId()
		{
			return (bitField0_ & 0x00040000) == 0x00040000;
		}

		public long getSessionId()
		{
			return sessionId;
		}

		public boolean hasAppPackageName()
		{
			return (bitField0_ & 0x00080000) == 0x00080000;
		}

		public ByteString getAppPackageName()
		{
			Object ref = appPackageName;
			if (ref instanceof String)
			{
				ByteString b = ByteString.copyFromUtf8((String) ref);
				appPackageName = b;
				return b;
			}
			else
			{
				return (ByteString) ref;
			}
		}

		private void initFields()
		{
			appId = "";
			advertisingId = "";
			ilmId = "";
			idType = UserIdTypeProto.UserIdType.ANDROID_AID;
			osType = Platforms.PlatformType.ANDROID;
			osVersion = "";
			installedApps = Collections.emptyList();
			sdkVersion = "";
			sdkCode = 0;
			model = "";
			device = "";
			simCountryIso = LazyStringArrayList.EMPTY;
			networkCountryIso = LazyStringArrayList.EMPTY;
			networkOperator = LazyStringArrayList.EMPTY;
			simOperator = LazyStringArrayList.EMPTY;
			connectionType = "";
			mobileConnectionType = "";
			packageName = "";
			manufacturer = "";
			densityRadio = 0F;
			timestamp = 0L;
			permission = LazyStringArrayList.EMPTY;
			googlePlayServicesInfo = GooglePlayServicesInfo.getDefaultInstance();
			userMac = "";
			sessionId = 0L;
			appPackageName = "";
		}

		public final boolean isInitialized()
		{
			byte isInitialized = memoizedIsInitialized;

			if (isInitialized == 1)
			{
				return true;
			}

			if (isInitialized == 0)
			{
				return false;
			}

			memoizedIsInitialized = 1;

			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException
		{
			getSerializedSize();

			if ((bitField0_ & 0x01) == 0x01)
			{
				output.writeBytes(1, getAppId());
			}

			if ((bitField0_ & 0x00020000) == 0x00020000)
			{
				output.writeBytes(2, getUserMac());
			}

			if ((bitField0_ & 0x02) == 0x02)
			{
				output.writeBytes(3, getAdvertisingId());
			}

			if ((bitField0_ & 0x10) == 0x10)
			{
				output.writeEnum(4, osType.getNumber());
			}

			if ((bitField0_ & 0x00040000) == 0x00040000)
			{
				output.writeInt64(5, sessionId);
			}

			for (int i = 0; i < installedApps.size(); i++)
			{
				output.writeMessage(6, installedApps.get(i));
			}

			if ((bitField0_ & 0x08) == 0x08)
			{
				output.writeEnum(7, idType.getNumber());
			}

			if ((bitField0_ & 0x40) == 0x40)
			{
				output.writeBytes(8, getSdkVersion());
			}

			if ((bitField0_ & 0x80) == 0x80)
			{
				output.writeInt32(9, sdkCode);
			}

			if ((bitField0_ & 0x100) == 0x100)
			{
				output.writeBytes(10, getModel());
			}

			if ((bitField0_ & 0x200) == 0x200)
			{
				output.writeBytes(11, getDevice());
			}

			for (int i = 0; i < simCountryIso.size(); i++)
			{
				output.writeBytes(12, simCountryIso.getByteString(i));
			}

			for (int i = 0; i < networkCountryIso.size(); i++)
			{
				output.writeBytes(13, networkCountryIso.getByteString(i));
			}

			for (int i = 0; i < networkOperator.size(); i++)
			{
				output.writeBytes(14, networkOperator.getByteString(i));
			}

			for (int i = 0; i < simOperator.size(); i++)
			{
				output.writeBytes(15, simOperator.getByteString(i));
			}

			if ((bitField0_ & 0x400) == 0x400)
			{
				output.writeBytes(16, getConnectionType());
			}

			if ((bitField0_ & 0x800) == 0x800)
			{
				output.writeBytes(17, getMobileConnectionType());
			}

			if ((bitField0_ & 0x1000) == 0x1000)
			{
				output.writeBytes(18, getPackageName());
			}

			if ((bitField0_ & 0x2000) == 0x2000)
			{
				output.writeBytes(19, getManufacturer());
			}

			if ((bitField0_ & 0x00004000) == 0x00004000)
			{
				output.writeFloat(20, densityRadio);
			}

			if ((bitField0_ & 0x00000020) == 0x00000020)
			{
				output.writeBytes(21, getOsVersion());
			}

			if ((bitField0_ & 0x00008000) == 0x00008000)
			{
				output.writeInt64(22, timestamp);
			}

			if ((bitField0_ & 0x04) == 0x04)
			{
				output.writeBytes(23, getIlmId());
			}

			if ((bitField0_ & 0x00080000) == 0x00080000)
			{
				output.writeBytes(24, getAppPackageName());
			}

			for (int i = 0; i < permission.size(); i++)
			{
				output.writeBytes(25, permission.getByteString(i));
			}

			if ((bitField0_ & 0x00010000) == 0x00010000)
			{
				output.writeMessage(26, googlePlayServicesInfo);
			}

			getUnknownFields().writeTo(output);
		}

		public int getSerializedSize()
		{
			int size = memoizedSerializedSize;

			if (size != -1)
			{
				return size;
			}

			size = 0;

			if ((bitField0_ & 0x01) == 0x01)
			{
				size += CodedOutputStream.computeBytesSize(1, getAppId());
			}

			if ((bitField0_ & 0x00020000) == 0x00020000)
			{
				size += CodedOutputStream.computeBytesSize(2, getUserMac());
			}

			if ((bitField0_ & 0x02) == 0x02)
			{
				size += CodedOutputStream.computeBytesSize(3, getAdvertisingId());
			}

			if ((bitField0_ & 0x00080000) == 0x00080000)
			{
				size += CodedOutputStream.computeBytesSize(24, getAppPackageName());
			}

			if ((bitField0_ & 0x04) == 0x04)
			{
				size += CodedOutputStream.computeBytesSize(23, getIlmId());
			}

			if ((bitField0_ & 0x10) == 0x10)
			{
				size += CodedOutputStream.computeEnumSize(4, osType.getNumber());
			}

			if ((bitField0_ & 0x08) == 0x08)
			{
				size += CodedOutputStream.computeEnumSize(7, idType.getNumber());
			}

			if ((bitField0_ & 0x00000020) == 0x00000020)
			{
				size += CodedOutputStream.computeBytesSize(21, getOsVersion());
			}

			for (int i = 0; i < installedApps.size(); i++)
			{
				size += CodedOutputStream.computeMessageSize(6, installedApps.get(i));
			}

			if ((bitField0_ & 0x40) == 0x40)
			{
				size += CodedOutputStream.computeBytesSize(8, getSdkVersion());
			}

			if ((bitField0_ & 0x80) == 0x80)
			{
				size += CodedOutputStream.computeInt32Size(9, sdkCode);
			}

			if ((bitField0_ & 0x100) == 0x100)
			{
				size += CodedOutputStream.computeBytesSize(10, getModel());
			}

			if ((bitField0_ & 0x200) == 0x200)
			{
				size += CodedOutputStream.computeBytesSize(11, getDevice());
			}

			int dataSize = 0;
			for (int i = 0; i < simCountryIso.size(); i++)
			{
				dataSize += CodedOutputStream.computeBytesSizeNoTag(simCountryIso.getByteString(i));
			}
			size += dataSize;
			size += 1 * getSimCountryIsoList().size();

			dataSize = 0;
			for (int i = 0; i < networkCountryIso.size(); i++)
			{
				dataSize += CodedOutputStream.computeBytesSizeNoTag(networkCountryIso.getByteString(i));
			}
			size += dataSize;
			size += 1 * getNetworkCountryIsoList().size();

			dataSize = 0;
			for (int i = 0; i < networkOperator.size(); i++)
			{
				dataSize += CodedOutputStream.computeBytesSizeNoTag(networkOperator.getByteString(i));
			}
			size += dataSize;
			size += 1 * getNetworkOperatorList().size();

			dataSize = 0;
			for (int i = 0; i < simOperator.size(); i++)
			{
				dataSize += CodedOutputStream.computeBytesSizeNoTag(simOperator.getByteString(i));
			}
			size += dataSize;
			size += 1 * getSimOperatorList().size();

			if ((bitField0_ & 0x400) == 0x400)
			{
				size += CodedOutputStream.computeBytesSize(16, getConnectionType());
			}

			if ((bitField0_ & 0x800) == 0x800)
			{
				size += CodedOutputStream.computeBytesSize(17, getMobileConnectionType());
			}

			if ((bitField0_ & 0x1000) == 0x1000)
			{
				size += CodedOutputStream.computeBytesSize(18, getPackageName());
			}

			if ((bitField0_ & 0x2000) == 0x2000)
			{
				size += CodedOutputStream.computeBytesSize(19, getManufacturer());
			}

			if ((bitField0_ & 0x00004000) == 0x00004000)
			{
				size += CodedOutputStream.computeFloatSize(20, densityRadio);
			}

			if ((bitField0_ & 0x00008000) == 0x00008000)
			{
				size += CodedOutputStream.computeInt64Size(22, timestamp);
			}

			if ((bitField0_ & 0x00040000) == 0x00040000)
			{
				size += CodedOutputStream.computeInt64Size(5, sessionId);
			}

			dataSize = 0;
			for (int i = 0; i < permission.size(); i++)
			{
				dataSize += CodedOutputStream.computeBytesSizeNoTag(permission.getByteString(i));
			}
			size += dataSize;
			size += 2 * getPermissionList().size();

			if ((bitField0_ & 0x00010000) == 0x00010000)
			{
				size += CodedOutputStream.computeMessageSize(26, googlePlayServicesInfo);
			}

			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;

			return size;
		}

		protected Object writeReplace() throws ObjectStreamException
		{
			return super.writeReplace();
		}

		public static UserDataBuilder newBuilder()
		{
			return UserDataBuilder.create();
		}

		public UserDataBuilder newBuilderForType()
		{
			return newBuilder();
		}

		public static UserDataBuilder newBuilder(UserData prototype)
		{
			return newBuilder().mergeFromUserData(prototype);
		}

		public UserDataBuilder toBuilder()
		{
			return newBuilder(this);
		}

		protected UserDataBuilder createBuilder(GeneratedMessage.BuilderParent parent)
		{
			UserDataBuilder builder = new UserDataBuilder(parent);
			return builder;
		}

		public ProtocolStringList getSimCountryIsoList()
		{
			return simCountryIso;
		}

		public ProtocolStringList getNetworkCountryIsoList()
		{
			return networkCountryIso;
		}

		public ProtocolStringList getNetworkOperatorList()
		{
			return networkOperator;
		}

		public ProtocolStringList getSimOperatorList()
		{
			return simOperator;
		}

		public ProtocolStringList getPermissionList()
		{
			return permission;
		}

		public static final class UserDataBuilder extends GeneratedMessage.Builder<UserDataBuilder> implements UserDataOrBuilder
		{
			//region Members
			private int bitField0_;

			private Object appId;
			private Object userMac;
			private Object advertisingId;
			private Object ilmId;
			private UserIdTypeProto.UserIdType idType = UserIdTypeProto.UserIdType.ANDROID_AID;
			private Object osVersion;
			private Platforms.PlatformType osType = Platforms.PlatformType.ANDROID;
			private List<AppInfoProto.AppInfo> installedApps = Collections.emptyList();
			private RepeatedFieldBuilder<AppInfoProto.AppInfo, AppInfoProto.AppInfo.Builder, AppInfoProto.AppInfoOrBuilder> installedAppsBuilder;
			private Object sdkVersion;
			private int sdkCode;
			private Object model;
			private Object device;
			private LazyStringList simCountryIso;
			private LazyStringList networkCountryIso;
			private LazyStringList networkOperator;
			private LazyStringList simOperator;
			private Object connectionType;
			private Object mobileConnectionType;
			private Object packageName;
			private Object manufacturer;
			private float densityRadio;
			private long timestamp;
			private LazyStringList permission;
			private GooglePlayServicesInfo googlePlayServicesInfo;
			private SingleFieldBuilder<GooglePlayServicesInfo, GooglePlayServicesInfo.GooglePlayServicesInfoBuilder, GooglePlayServicesInfoOrBuilder> googlePlayServicesInfoBuilder;
			private long sessionId;
			private Object appPackageName;
			//endregion

			protected FieldAccessorTable internalGetFieldAccessorTable()
			{
				return UserDataProto.userDataFieldAccessorTable.ensureFieldAccessorsInitialized(UserData.class, UserDataBuilder.class);
			}

			//region Constructors
			private UserDataBuilder()
			{
				appId = "";
				advertisingId = "";
				ilmId = "";
				idType = UserIdTypeProto.UserIdType.ANDROID_AID;
				osVersion = "";
				osType = Platforms.PlatformType.ANDROID;
				installedApps = Collections.emptyList();
				sdkVersion = "";
				model = "";
				device = "";
				simCountryIso = LazyStringArrayList.EMPTY;
				networkCountryIso = LazyStringArrayList.EMPTY;
				networkOperator = LazyStringArrayList.EMPTY;
				simOperator = LazyStringArrayList.EMPTY;
				connectionType = "";
				mobileConnectionType = "";
				packageName = "";
				manufacturer = "";
				permission = LazyStringArrayList.EMPTY;
				googlePlayServicesInfo = GooglePlayServicesInfo.getDefaultInstance();
				userMac = "";
				appPackageName = "";

				maybeForceBuilderInitialization();
			}

			private UserDataBuilder(GeneratedMessage.BuilderParent parent)
			{
				super(parent);
				appId = "";
				advertisingId = "";
				ilmId = "";
				idType = UserIdTypeProto.UserIdType.ANDROID_AID;
				osVersion = "";
				osType = Platforms.PlatformType.ANDROID;
				installedApps = Collections.emptyList();
				sdkVersion = "";
				model = "";
				device = "";
				simCountryIso = LazyStringArrayList.EMPTY;
				networkCountryIso = LazyStringArrayList.EMPTY;
				networkOperator = LazyStringArrayList.EMPTY;
				simOperator = LazyStringArrayList.EMPTY;
				connectionType = "";
				mobileConnectionType = "";
				packageName = "";
				manufacturer = "";
				permission = LazyStringArrayList.EMPTY;
				googlePlayServicesInfo = GooglePlayServicesInfo.getDefaultInstance();
				userMac = "";
				appPackageName = "";

				maybeForceBuilderInitialization();
			}
			//endregion

			private void maybeForceBuilderInitialization()
			{
				if (UserData.alwaysUseFieldBuilders)
				{
					getInstalledAppsFieldBuilder();
					getGooglePlayServicesInfoFieldBuilder();
				}
			}

			private static UserDataBuilder create()
			{
				return new UserDataBuilder();
			}

			public UserDataBuilder clear()
			{
				super.clear();
				appId = "";
				bitField0_ = (bitField0_ & ~0x01);
				advertisingId = "";
				bitField0_ = (bitField0_ & ~0x02);
				ilmId = "";
				bitField0_ = (bitField0_ & ~0x04);
				idType = UserIdTypeProto.UserIdType.ANDROID_AID;
				bitField0_ = (bitField0_ & ~0x08);
				osType = Platforms.PlatformType.ANDROID;
				bitField0_ = (bitField0_ & ~0x10);
				osVersion = "";
				bitField0_ = (bitField0_ & ~0x00000020);

				if (installedAppsBuilder == null)
				{
					installedApps = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x40);
				}
				else
				{
					installedAppsBuilder.clear();
				}

				sdkVersion = "";
				bitField0_ = (bitField0_ & ~0x80);
				sdkCode = 0;
				bitField0_ = (bitField0_ & ~0x100);
				model = "";
				bitField0_ = (bitField0_ & ~0x200);
				device = "";
				bitField0_ = (bitField0_ & ~0x400);
				simCountryIso = LazyStringArrayList.EMPTY;
				bitField0_ = (bitField0_ & ~0x800);
				networkCountryIso = LazyStringArrayList.EMPTY;
				bitField0_ = (bitField0_ & ~0x1000);
				networkOperator = LazyStringArrayList.EMPTY;
				bitField0_ = (bitField0_ & ~0x2000);
				simOperator = LazyStringArrayList.EMPTY;
				bitField0_ = (bitField0_ & ~0x4000);
				connectionType = "";
				bitField0_ = (bitField0_ & ~0x00008000);
				mobileConnectionType = "";
				bitField0_ = (bitField0_ & ~0x00010000);
				packageName = "";
				bitField0_ = (bitField0_ & ~0x00020000);
				manufacturer = "";
				bitField0_ = (bitField0_ & ~0x00040000);
				densityRadio = 0F;
				bitField0_ = (bitField0_ & ~0x00080000);
				timestamp = 0L;
				bitField0_ = (bitField0_ & ~0x00100000);
				permission = LazyStringArrayList.EMPTY;
				bitField0_ = (bitField0_ & ~0x00200000);

				if (googlePlayServicesInfoBuilder == null)
				{
					googlePlayServicesInfo = GooglePlayServicesInfo.getDefaultInstance();
				}
				else
				{
					googlePlayServicesInfoBuilder.clear();
				}

				bitField0_ = (bitField0_ & ~0x00400000);
				userMac = "";
				bitField0_ = (bitField0_ & ~0x00800000);
				sessionId = 0L;
				bitField0_ = (bitField0_ & ~0x01000000);
				appPackageName = "";
				bitField0_ = (bitField0_ & ~0x02000000);
				return this;
			}

			public UserDataBuilder clone()
			{
				return create().mergeFromUserData(buildPartial());
			}

			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType()
			{
				return UserDataProto.userDataDescriptor;
			}

			public UserData getDefaultInstanceForType()
			{
				return UserData.getDefaultInstance();
			}

			public UserData build()
			{
				UserData result = buildPartial();
				if (!result.isInitialized())
				{
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public UserData buildPartial()
			{
				UserData result = new UserData(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x01) == 0x01)
				{
					to_bitField0_ |= 0x01;
				}
				result.appId = appId;
				if ((from_bitField0_ & 0x02) == 0x02)
				{
					to_bitField0_ |= 0x02;
				}
				result.advertisingId = advertisingId;
				if ((from_bitField0_ & 0x04) == 0x04)
				{
					to_bitField0_ |= 0x04;
				}
				result.ilmId = ilmId;
				if ((from_bitField0_ & 0x08) == 0x08)
				{
					to_bitField0_ |= 0x08;
				}
				result.idType = idType;
				if ((from_bitField0_ & 0x10) == 0x10)
				{
					to_bitField0_ |= 0x10;
				}
				result.osType = osType;
				if ((from_bitField0_ & 0x00000020) == 0x00000020)
				{
					to_bitField0_ |= 0x00000020;
				}
				result.osVersion = osVersion;
				if (installedAppsBuilder == null)
				{
					if ((bitField0_ & 0x00000040) == 0x00000040)
					{
						installedApps = Collections.unmodifiableList(installedApps);
						bitField0_ = (bitField0_ & ~0x00000040);
					}
					result.installedApps = installedApps;
				}
				else
				{
					result.installedApps = installedAppsBuilder.build();
				}

				if ((from_bitField0_ & 0x00000080) == 0x00000080)
				{
					to_bitField0_ |= 0x00000040;
				}
				result.sdkVersion = sdkVersion;
				if ((from_bitField0_ & 0x00000100) == 0x00000100)
				{
					to_bitField0_ |= 0x00000080;
				}
				result.sdkCode = sdkCode;
				if ((from_bitField0_ & 0x00000200) == 0x00000200)
				{
					to_bitField0_ |= 0x00000100;
				}
				result.model = model;
				if ((from_bitField0_ & 0x00000400) == 0x00000400)
				{
					to_bitField0_ |= 0x00000200;
				}
				result.device = device;
				if ((bitField0_ & 0x00000800) == 0x00000800)
				{
					simCountryIso = simCountryIso.getUnmodifiableView();
					bitField0_ = (bitField0_ & ~0x00000800);
				}
				result.simCountryIso = simCountryIso;
				if ((bitField0_ & 0x00001000) == 0x00001000)
				{
					networkCountryIso = networkCountryIso.getUnmodifiableView();
					bitField0_ = (bitField0_ & ~0x00001000);
				}
				result.networkCountryIso = networkCountryIso;
				if ((bitField0_ & 0x00002000) == 0x00002000)
				{
					networkOperator = networkOperator.getUnmodifiableView();
					bitField0_ = (bitField0_ & ~0x00002000);
				}
				result.networkOperator = networkOperator;
				if ((bitField0_ & 0x00004000) == 0x00004000)
				{
					simOperator = simOperator.getUnmodifiableView();
					bitField0_ = (bitField0_ & ~0x00004000);
				}
				result.simOperator = simOperator;
				if ((from_bitField0_ & 0x00008000) == 0x00008000)
				{
					to_bitField0_ |= 0x00000400;
				}
				result.connectionType = connectionType;
				if ((from_bitField0_ & 0x00010000) == 0x00010000)
				{
					to_bitField0_ |= 0x00000800;
				}
				result.mobileConnectionType = mobileConnectionType;
				if ((from_bitField0_ & 0x00020000) == 0x00020000)
				{
					to_bitField0_ |= 0x00001000;
				}
				result.packageName = packageName;
				if ((from_bitField0_ & 0x00040000) == 0x00040000)
				{
					to_bitField0_ |= 0x00002000;
				}
				result.manufacturer = manufacturer;
				if ((from_bitField0_ & 0x00080000) == 0x00080000)
				{
					to_bitField0_ |= 0x00004000;
				}
				result.densityRadio = densityRadio;
				if ((from_bitField0_ & 0x00100000) == 0x00100000)
				{
					to_bitField0_ |= 0x00008000;
				}
				result.timestamp = timestamp;
				if ((bitField0_ & 0x00200000) == 0x00200000)
				{
					permission = permission.getUnmodifiableView();
					bitField0_ = (bitField0_ & ~0x00200000);
				}
				result.permission = permission;
				if ((from_bitField0_ & 0x00400000) == 0x00400000)
				{
					to_bitField0_ |= 0x00010000;
				}
				if (googlePlayServicesInfoBuilder == null)
				{
					result.googlePlayServicesInfo = googlePlayServicesInfo;
				}
				else
				{
					result.googlePlayServicesInfo = googlePlayServicesInfoBuilder.build();
				}
				if ((from_bitField0_ & 0x00800000) == 0x00800000)
				{
					to_bitField0_ |= 0x00020000;
				}
				result.userMac = userMac;
				if ((from_bitField0_ & 0x01000000) == 0x01000000)
				{
					to_bitField0_ |= 0x00040000;
				}
				result.sessionId = sessionId;
				if ((from_bitField0_ & 0x02000000) == 0x02000000)
				{
					to_bitField0_ |= 0x00080000;
				}
				result.appPackageName = appPackageName;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public UserDataBuilder mergeFrom(Message other)
			{
				if (other instanceof UserData)
				{
					return mergeFromUserData((UserData) other);
				}
				else
				{
					super.mergeFrom(other);
					return this;
				}
			}

			public UserDataBuilder mergeFromUserData(UserData other)
			{
				if (other == UserData.getDefaultInstance())
				{
					return this;
				}

				if (other.hasAppId())
				{
					bitField0_ |= 0x01;
					appId = other.appId;
					onChanged();
				}

				if (other.hasAdvertisingId())
				{
					bitField0_ |= 0x02;
					advertisingId = other.advertisingId;
					onChanged();
				}

				if (other.hasIlmId())
				{
					bitField0_ |= 0x04;
					ilmId = other.ilmId;
					onChanged();
				}

				if (other.hasIdType())
				{
					setIdType(other.getIdType());
				}

				if (other.hasOsType())
				{
					setOsType(other.getOsType());
				}

				if (other.hasOsVersion())
				{
					bitField0_ |= 0x00000020;
					osVersion = other.osVersion;
					onChanged();
				}

				if (installedAppsBuilder == null)
				{
					if (!other.installedApps.isEmpty())
					{
						if (installedApps.isEmpty())
						{
							installedApps = other.installedApps;
							bitField0_ = (bitField0_ & ~0x00000040);
						}
						else
						{
							ensureInstalledAppsIsMutable();
							installedApps.addAll(other.installedApps);
						}
						onChanged();
					}
				}
				else
				{
					if (!other.installedApps.isEmpty())
					{
						if (installedAppsBuilder.isEmpty())
						{
							installedAppsBuilder.dispose();
							installedAppsBuilder = null;
							installedApps = other.installedApps;
							bitField0_ = (bitField0_ & ~0x00000040);
							installedAppsBuilder = UserData.alwaysUseFieldBuilders ? getInstalledAppsFieldBuilder() : null;
						}
						else
						{
							installedAppsBuilder.addAllMessages(other.installedApps);
						}
					}
				}

				if (other.hasSdkVersion())
				{
					bitField0_ |= 0x00000080;
					sdkVersion = other.sdkVersion;
					onChanged();
				}

				if (other.hasSdkCode())
				{
					setSdkCode(other.getSdkCode());
				}

				if (other.hasModel())
				{
					bitField0_ |= 0x00000200;
					model = other.model;
					onChanged();
				}

				if (other.hasDevice())
				{
					bitField0_ |= 0x00000400;
					device = other.device;
					onChanged();
				}

				if (!other.simCountryIso.isEmpty())
				{
					if (simCountryIso.isEmpty())
					{
						simCountryIso = other.simCountryIso;
						bitField0_ = (bitField0_ & ~0x00000800);
					}
					else
					{
						ensureSimCountryIsoIsMutable();
						simCountryIso.addAll(other.simCountryIso);
					}
					onChanged();
				}

				if (!other.networkCountryIso.isEmpty())
				{
					if (networkCountryIso.isEmpty())
					{
						networkCountryIso = other.networkCountryIso;
						bitField0_ = (bitField0_ & ~0x00001000);
					}
					else
					{
						ensureNetworkCountryIsoIsMutable();
						networkCountryIso.addAll(other.networkCountryIso);
					}
					onChanged();
				}

				if (!other.networkOperator.isEmpty())
				{
					if (networkOperator.isEmpty())
					{
						networkOperator = other.networkOperator;
						bitField0_ = (bitField0_ & ~0x00002000);
					}
					else
					{
						ensureNetworkOperatorIsMutable();
						networkOperator.addAll(other.networkOperator);
					}
					onChanged();
				}

				if (!other.simOperator.isEmpty())
				{
					if (simOperator.isEmpty())
					{
						simOperator = other.simOperator;
						bitField0_ = (bitField0_ & ~0x00004000);
					}
					else
					{
						ensureSimOperatorIsMutable();
						simOperator.addAll(other.simOperator);
					}
					onChanged();
				}

				if (other.hasConnectionType())
				{
					bitField0_ |= 0x00008000;
					connectionType = other.connectionType;
					onChanged();
				}

				if (other.hasMobileConnectionType())
				{
					bitField0_ |= 0x00010000;
					mobileConnectionType = other.mobileConnectionType;
					onChanged();
				}

				if (other.hasPackageName())
				{
					bitField0_ |= 0x00020000;
					packageName = other.packageName;
					onChanged();
				}

				if (other.hasManufacturer())
				{
					bitField0_ |= 0x00040000;
					manufacturer = other.manufacturer;
					onChanged();
				}

				if (other.hasDensityRadio())
				{
					setDensityRadio(other.getDensityRadio());
				}

				if (other.hasTimestamp())
				{
					setTimestamp(other.getTimestamp());
				}

				if (!other.permission.isEmpty())
				{
					if (permission.isEmpty())
					{
						permission = other.permission;
						bitField0_ = (bitField0_ & ~0x00200000);
					}
					else
					{
						ensurePermissionIsMutable();
						permission.addAll(other.permission);
					}
					onChanged();
				}

				if (other.hasGooglePlayServicesInfo())
				{
					mergeGooglePlayServicesInfo(other.getGooglePlayServicesInfo());
				}

				if (other.hasUserMac())
				{
					bitField0_ |= 0x00800000;
					userMac = other.userMac;
					onChanged();
				}

				if (other.hasSessionId())
				{
					setSessionId(other.getSessionId());
				}

				if (other.hasAppPackageName())
				{
					bitField0_ |= 0x02000000;
					appPackageName = other.appPackageName;
					onChanged();
				}
				this.mergeUnknownFields(other.getUnknownFields());

				return this;
			}

			public final boolean isInitialized()
			{
				return true;
			}

			public UserDataBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
			{
				UserData parsedMessage = null;

				try
				{
					parsedMessage = UserData.PARSER.parsePartialFrom(input, extensionRegistry);
				}
				catch (InvalidProtocolBufferException e)
				{
					parsedMessage = (UserData) e.getUnfinishedMessage();

					throw e;
				}
				finally
				{
					if (parsedMessage != null)
					{
						mergeFromUserData(parsedMessage);
					}
				}

				return this;
			}

			public UserDataBuilder setAppId(String value)
			{
				if (value == null)
				{
					throw new NullPointerException();
				}
				bitField0_ |= 0x01;
				appId = value;
				onChanged();

				return this;
			}

			public UserDataBuilder setAdvertisingId(String value)
			{
				if (value == null)
				{
					throw new NullPointerException();
				}
				bitField0_ |= 0x02;
				advertisingId = value;
				onChanged();

				return this;
			}

			public UserDataBuilder setIlmId(String value)
			{
				if (value == null)
				{
					throw new NullPointerException();
				}
				bitField0_ |= 0x04;
				ilmId = value;
				onChanged();

				return this;
			}

			public UserDataBuilder setIdType(UserIdTypeProto.UserIdType value)
			{
				if (value == null)
				{
					throw new NullPointerException();
				}
				bitField0_ |= 0x08;
				idType = value;
				onChanged();

				return this;
			}

			public UserDataBuilder setOsType(Platforms.PlatformType value)
			{
				if (value == null)
				{
					throw new NullPointerException();
				}
				bitField0_ |= 0x10;
				osType = value;
				onChanged();

				return this;
			}

			private void ensureInstalledAppsIsMutable()
			{
				if ((bitField0_ & 0x00000040) != 0x00000040)
				{
					installedApps = new ArrayList<AppInfoProto.AppInfo>(installedApps);
					bitField0_ |= 0x00000040;
				}
			}

			public UserDataBuilder addAllInstalledApps(Iterable<? extends AppInfoProto.AppInfo> values)
			{
				if (installedAppsBuilder == null)
				{
					ensureInstalledAppsIsMutable();
					AbstractMessageLite.Builder.addAll(values, installedApps);
					onChanged();
				}
				else
				{
					installedAppsBuilder.addAllMessages(values);
				}
				return this;
			}

			private RepeatedFieldBuilder<AppInfoProto.AppInfo, AppInfoProto.AppInfo.Builder, AppInfoProto.AppInfoOrBuilder> getInstalledAppsFieldBuilder()
			{
				if (installedAppsBuilder == null)
				{
					installedAppsBuilder = new RepeatedFieldBuilder<AppInfoProto.AppInfo, AppInfoProto.AppInfo.Builder, AppInfoProto.AppInfoOrBuilder>(installedApps, (bitField0_ & 0x00000040) == 0x00000040, getParentForChildren(), isClean());

					installedApps = null;
				}
				return installedAppsBuilder;
			}

			public UserDataBuilder setSdkVersion(String value)
			{
				if (value == null)
				{
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000080;
				sdkVersion = value;
				onChanged();

				return this;
			}

			public UserDataBuilder setSdkCode(int value)
			{
				bitField0_ |= 0x00000100;
				sdkCode = value;
				onChanged();
				return this;
			}

			public UserDataBuilder setModel(String value)
			{
				if (value == null)
				{
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000200;
				model = value;
				onChanged();

				return this;
			}

			public UserDataBuilder setDevice(String value)
			{
				if (value == null)
				{
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000400;
				device = value;
				onChanged();

				return this;
			}

			private void ensureSimCountryIsoIsMutable()
			{
				if ((bitField0_ & 0x00000800) != 0x00000800)
				{
					simCountryIso = new LazyStringArrayList(simCountryIso);
					bitField0_ |= 0x00000800;
				}
			}

			public UserDataBuilder addAllSimCountryIso(Iterable<String> values)
			{
				ensureSimCountryIsoIsMutable();
				AbstractMessageLite.Builder.addAll(values, simCountryIso);
				onChanged();

				return this;
			}

			private void ensureNetworkCountryIsoIsMutable()
			{
				if ((bitField0_ & 0x00001000) != 0x00001000)
				{
					networkCountryIso = new LazyStringArrayList(networkCountryIso);
					bitField0_ |= 0x00001000;
				}
			}

			public UserDataBuilder addAllNetworkCountryIso(Iterable<String> values)
			{
				ensureNetworkCountryIsoIsMutable();
				AbstractMessageLite.Builder.addAll(values, networkCountryIso);
				onChanged();

				return this;
			}

			private void ensureNetworkOperatorIsMutable()
			{
				if ((bitField0_ & 0x00002000) != 0x00002000)
				{
					networkOperator = new LazyStringArrayList(networkOperator);
					bitField0_ |= 0x00002000;
				}
			}

			public UserDataBuilder addAllNetworkOperator(Iterable<String> values)
			{
				ensureNetworkOperatorIsMutable();
				AbstractMessageLite.Builder.addAll(values, networkOperator);
				onChanged();

				return this;
			}

			private void ensureSimOperatorIsMutable()
			{
				if ((bitField0_ & 0x00004000) != 0x00004000)
				{
					simOperator = new LazyStringArrayList(simOperator);
					bitField0_ |= 0x00004000;
				}
			}

			public UserDataBuilder addAllSimOperator(Iterable<String> values)
			{
				ensureSimOperatorIsMutable();
				AbstractMessageLite.Builder.addAll(values, simOperator);
				onChanged();

				return this;
			}

			public UserDataBuilder setConnectionType(String value)
			{
				if (value == null)
				{
					throw new NullPointerException();
				}
				bitField0_ |= 0x00008000;
				connectionType = value;
				onChanged();

				return this;
			}

			public UserDataBuilder setMobileConnectionType(String value)
			{
				if (value == null)
				{
					throw new NullPointerException();
				}
				bitField0_ |= 0x00010000;
				mobileConnectionType = value;
				onChanged();

				return this;
			}

			public UserDataBuilder setPackageName(String value)
			{
				if (value == null)
				{
					throw new NullPointerException();
				}
				bitField0_ |= 0x00020000;
				packageName = value;
				onChanged();

				return this;
			}

			public UserDataBuilder setManufacturer(String value)
			{
				if (value == null)
				{
					throw new NullPointerException();
				}
				bitField0_ |= 0x00040000;
				manufacturer = value;
				onChanged();

				return this;
			}

			public UserDataBuilder setDensityRadio(float value)
			{
				bitField0_ |= 0x00080000;
				densityRadio = value;
				onChanged();
				return this;
			}

			public UserDataBuilder setTimestamp(long value)
			{
				bitField0_ |= 0x00100000;
				timestamp = value;
				onChanged();
				return this;
			}

			private void ensurePermissionIsMutable()
			{
				if ((bitField0_ & 0x00200000) != 0x00200000)
				{
					permission = new LazyStringArrayList(permission);
					bitField0_ |= 0x00200000;
				}
			}

			public UserDataBuilder addAllPermission(Iterable<String> values)
			{
				ensurePermissionIsMutable();
				AbstractMessageLite.Builder.addAll(values, permission);
				onChanged();

				return this;
			}

			public GooglePlayServicesInfo getGooglePlayServicesInfo()
			{
				if (googlePlayServicesInfoBuilder == null)
				{
					return googlePlayServicesInfo;
				}
				else
				{
					return googlePlayServicesInfoBuilder.getMessage();
				}
			}

			public UserDataBuilder setGooglePlayServicesInfo(GooglePlayServicesInfo value)
			{
				if (googlePlayServicesInfoBuilder == null)
				{
					if (value == null)
					{
						throw new NullPointerException();
					}
					googlePlayServicesInfo = value;
					onChanged();
				}
				else
				{
					googlePlayServicesInfoBuilder.setMessage(value);
				}
				bitField0_ |= 0x00400000;
				return this;
			}

			public UserDataBuilder mergeGooglePlayServicesInfo(GooglePlayServicesInfo value)
			{
				if (googlePlayServicesInfoBuilder == null)
				{
					if (((bitField0_ & 0x00400000) == 0x00400000) && googlePlayServicesInfo != GooglePlayServicesInfo.getDefaultInstance())
					{
						googlePlayServicesInfo = GooglePlayServicesInfo.newBuilder(googlePlayServicesInfo).mergeFromInfo(value).buildPartial();
					}
					else
					{
						googlePlayServicesInfo = value;
					}
					onChanged();
				}
				else
				{
					googlePlayServicesInfoBuilder.mergeFrom(value);
				}
				bitField0_ |= 0x00400000;
				return this;
			}

			private SingleFieldBuilder<GooglePlayServicesInfo, GooglePlayServicesInfo.GooglePlayServicesInfoBuilder, GooglePlayServicesInfoOrBuilder> getGooglePlayServicesInfoFieldBuilder()
			{
				if (googlePlayServicesInfoBuilder == null)
				{
					googlePlayServicesInfoBuilder = new SingleFieldBuilder<GooglePlayServicesInfo, GooglePlayServicesInfo.GooglePlayServicesInfoBuilder, GooglePlayServicesInfoOrBuilder>(getGooglePlayServicesInfo(), getParentForChildren(), isClean());

					googlePlayServicesInfo = null;
				}
				return googlePlayServicesInfoBuilder;
			}

			public UserDataBuilder setSessionId(long value)
			{
				bitField0_ |= 0x01000000;
				sessionId = value;
				onChanged();
				return this;
			}
		}
	}

	//region Methods
	public static Descriptors.FileDescriptor getDescriptor()
	{
		return fileDescriptor;
	}
	//endregion

	//region Static Initialization Block
	static
	{
		String[] descriptorData = { "\n\u001fproto/user_data/user_data.proto\u0012\u0012messages.user_data\u001a\u001eproto/user_data/app_info.proto\u001a\"proto/utils/operating_system.proto\u001a\"proto/user_data/user_id_type.proto\"\u00cc\u0005\n\bUserData\u0012\u000e\n\u0006app_id\u0018\u0001 \u0001(\t\u0012\u0016\n\u000eadvertising_id\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006ilm_id\u0018\u0017 \u0001(\t\u0012/\n\u0007id_type\u0018\u0007 \u0001(\u000e2\u001e.messages.user_data.UserIdType\u00120\n\u0007os_type\u0018\u0004 \u0001(\u000e2\u001f.messages.utils.OperatingSystem\u0012\u0012\n\nos_version\u0018\u0015 \u0001(\t\u00123\n\u000einstalled_apps\u0018\u0006 \u0003(\u000b2\u001b.messages.user_data.AppInfo\u0012\u0013",
				"\n\u000bsdk_version\u0018\b \u0001(\t\u0012\u0010\n\bsdk_code\u0018\t \u0001(\u0005\u0012\r\n\u0005model\u0018\n \u0001(\t\u0012\u000e\n\u0006device\u0018\u000b \u0001(\t\u0012\u0017\n\u000fsim_country_iso\u0018\f \u0003(\t\u0012\u001b\n\u0013network_country_iso\u0018\r \u0003(\t\u0012\u0018\n\u0010network_operator\u0018\u000e \u0003(\t\u0012\u0014\n\fsim_operator\u0018\u000f \u0003(\t\u0012\u0017\n\u000fconnection_type\u0018\u0010 \u0001(\t\u0012\u001e\n\u0016mobile_connection_type\u0018\u0011 \u0001(\t\u0012\u0014\n\fpackage_name\u0018\u0012 \u0001(\t\u0012\u0014\n\fmanufacturer\u0018\u0013 \u0001(\t\u0012\u0015\n\rdensity_radio\u0018\u0014 \u0001(\u0002\u0012\u0011\n\ttimestamp\u0018\u0016 \u0001(\u0003\u0012\u0012\n\npermission\u0018\u0019 \u0003(\t\u0012M\n\u0019google_play_services_info\u0018\u001a \u0001(\u000b2*.messages.user_data.GooglePlay",
				"ServicesInfo\u0012\u0010\n\buser_mac\u0018\u0002 \u0001(\t\u0012\u0012\n\nsession_id\u0018\u0005 \u0001(\u0003\u0012\u0018\n\u0010app_package_name\u0018\u0018 \u0001(\t\"\u008b\u0001\n\u0016GooglePlayServicesInfo\u0012\u0016\n\u000eclient_version\u0018\u0001 \u0001(\u0005\u0012\u0016\n\u000ehas_ads_module\u0018\u0002 \u0001(\b\u0012\u001b\n\u0013has_location_module\u0018\u0003 \u0001(\b\u0012$\n\u001chas_google_play_services_apk\u0018\u0004 \u0001(\bB-\n\u001ain.ubee.messages.user_dataB\u000fUserDataMessage" };

		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
		{
			public ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor root)
			{
				fileDescriptor = root;
				return null;
			}
		};

		com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] { AppInfoProto.getDescriptor(), Platforms.getDescriptor(), UserIdTypeProto.getDescriptor() }, assigner);

		userDataDescriptor = getDescriptor().getMessageTypes().get(0);
		userDataFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(userDataDescriptor, new String[] { "AppId", "AdvertisingId", "IlmId", "IdType", "OsType", "OsVersion", "InstalledApps", "SdkVersion", "SdkCode", "Model", "Device", "SimCountryIso", "NetworkCountryIso", "NetworkOperator", "SimOperator", "ConnectionType", "MobileConnectionType", "PackageName", "Manufacturer", "DensityRadio", "Timestamp", "Permission", "GooglePlayServicesInfo", "UserMac", "SessionId", "AppPackageName" });

		googlePlayServicesInfoDescriptor = getDescriptor().getMessageTypes().get(1);
		googlePlayServicesInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(googlePlayServicesInfoDescriptor, new String[] { "ClientVersion", "HasAdsModule", "HasLocationModule", "HasGooglePlayServicesApk" });

		AppInfoProto.getDescriptor();
		Platforms.getDescriptor();
		UserIdTypeProto.getDescriptor();
	}
	//endregion
}
