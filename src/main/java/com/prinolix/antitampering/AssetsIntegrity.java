/*
 * Verifies that bundled web assets are unchanged by hashing each one and comparing the result with
 * a stored SHA-256 value. A static, read-only table maps Base64-encoded asset paths to lowercase
 * hex digests. check walks that table, decodes each path, opens the asset under the www/ folder
 * through the supplied AssetManager, and passes the stream to getFileHash. getFileHash reads the
 * whole stream into memory, digests it and renders the digest as hex, so it can be compared as a
 * string with the table value. The first mismatch or unreadable asset ends the walk with an
 * exception; if every entry matches, a JSON object carrying the number of entries checked is
 * returned.
 */
package com.prinolix.antitampering;

import android.content.res.AssetManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The class holds only static members and no instance state, so separate calls to check are
 * independent and share nothing but the constant table and the two string constants.
 */
class AssetsIntegrity {
    /**
     * The name is passed to MessageDigest.getInstance on every hash. SHA-256 yields 32 bytes,
     * which getFileHash turns into 64 hex characters, the same length as the stored values below.
     */
    private static final String MESSAGE_DIGEST_ALGORITHM = "SHA-256";
    /**
     * This prefix is added in front of each decoded path before the asset is opened, because the
     * stored paths are relative to this folder. A decoded path such as a/b.js is opened as
     * www/a/b.js. The trailing slash is required because the concatenation adds no separator of
     * its own.
     */
    private static final String ASSETS_BASE_PATH = "www/";

    // Map with assets file path and the respective file hash. Paths are encoded with base64
    private static final Map<String, String> assetsHashes = Collections.unmodifiableMap(new HashMap<String, String>(163){{
        // Each entry pairs a Base64 key, which check decodes as UTF-8 into a path below www/, with
        // the expected lowercase hex SHA-256 of that file's exact bytes. Any change to an asset's
        // bytes, even a single whitespace change, requires regenerating its value here. An asset
        // with no entry is never checked, and an entry whose file is absent makes check fail. The
        // 163 entries fit the initial capacity of 163, which HashMap rounds up to 256 buckets with
        // a resize threshold of 192, so filling the map triggers no rehash.
        put("YXNzZXRzL2ZvbnRzL2ZvbnRhd2Vzb21lLXdlYmZvbnQuZW90", "7bf9145df50c75f9243b2e84982d9a0d3f147fcfec762750a2b16338fa60b89e");
        put("YXNzZXRzL2ZvbnRzL2ZvbnRhd2Vzb21lLXdlYmZvbnQuc3Zn", "ad609e2f88e32ba07615bba2fee8d0a09cf4c5613233d3d2d8d9dcd0b7a5dded");
        put("YXNzZXRzL2ZvbnRzL2ZvbnRhd2Vzb21lLXdlYmZvbnQudHRm", "aa565f4f89043786a1a6f9f26388b432e658e723c7a503d515abf6cfc31d992d");
        put("YXNzZXRzL2ZvbnRzL2ZvbnRhd2Vzb21lLXdlYmZvbnQud29mZg==", "ba0c59deb5450f5cb41b3f93609ee2d0d995415877ddfa223e8a8a7533474f07");
        put("YXNzZXRzL2ZvbnRzL2ZvbnRhd2Vzb21lLXdlYmZvbnQud29mZjI=", "2adefcbc041e7d18fcf2d417879dc5a09997aa64d675b7a3c4b6ce33da13f3fe");
        put("YXNzZXRzL2ZvbnRzL0ZvbnRBd2Vzb21lLm90Zg==", "444dd4366615ffc4a16d012b2fa90137065d3ccb410fa6fd5e4ddd7b5e4ffcd5");
        put("YXNzZXRzL2ZvbnRzL2lvbmljb25zLmVvdA==", "5020a6db12d12a41775b15a30b4e97e261ecdcfc4159fe90259ff47dab6e7b75");
        put("YXNzZXRzL2ZvbnRzL2lvbmljb25zLnNjc3M=", "a0322f1f16753416c6738c3d057453d9e2a04462edfc81146701836af57ef5e5");
        put("YXNzZXRzL2ZvbnRzL2lvbmljb25zLnN2Zw==", "388e9287d41c222272c5f65257d7cc8c266fbc159a0d72f9315117060479b8b4");
        put("YXNzZXRzL2ZvbnRzL2lvbmljb25zLnR0Zg==", "bb47679b0baeb8481b7f51c68ad33ae5a526736cb50b1717cc60ff6b65f908a3");
        put("YXNzZXRzL2ZvbnRzL2lvbmljb25zLndvZmY=", "3ea8941034badad25f13591d0efd15468d2db4ed8d47d1bfd1adc9f98c2fcfcc");
        put("YXNzZXRzL2ZvbnRzL2lvbmljb25zLndvZmYy", "4aca51edb6c395f606706787cb1249ba32633715ae5931d62c5898dcb88a3146");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1icmFuZHMtNDAwLmVvdA==", "c0e323872bfa597c4ff4f580b46415a86ade6fd6485592e4605383669d7b1b4c");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1icmFuZHMtNDAwLnN2Zw==", "af7a9c33faa8c99578de0b17f918a561229911866bc0995e4c119648cb13d3dc");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1icmFuZHMtNDAwLnR0Zg==", "fbc9870278f1a9ba97f8c15ce9b065a6312a1a7232f619b5cd11bf117fee9395");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1icmFuZHMtNDAwLndvZmY=", "14c633773bd885e7553b31688925829b2eb40ab5080f644bc180eeb14862e493");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1icmFuZHMtNDAwLndvZmYy", "ff75c8ae911f07712f781caa233cb13acae42bc16ffeeb26387d2267450693b3");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1yZWd1bGFyLTQwMC5lb3Q=", "7dc456f0be714bdeca84b1e2f2124a62a0c020abf8315c5124147f876c5966a7");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1yZWd1bGFyLTQwMC5zdmc=", "8606b5836eb8527481c002fd74f6fd5d2b0e6df95d4be9560a6fe303aa14b5a6");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1yZWd1bGFyLTQwMC50dGY=", "4b6ab8d0826f891a0bd559493a9837448d2c2ac8ae1bab3850b008111afbd29c");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1yZWd1bGFyLTQwMC53b2Zm", "771b1927e3ec8d0d7b2d35f0950d369b58c597a4e3162fb653a2fca38154bad0");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1yZWd1bGFyLTQwMC53b2ZmMg==", "51ca2c00a3e30945e52227147fed9e296dde03af3c4d7589e8e95ca5740037db");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1zb2xpZC05MDAuZW90", "8a5e268d6ee08d01db0caea4374fd07501ddf88e59055c084a11b4018dfd2036");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1zb2xpZC05MDAuc3Zn", "36bc933fe37a25d1eb94222e6644cdafae069eb09361d9a6e9dd411e979f82c5");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1zb2xpZC05MDAudHRm", "07cc11526a916f42c3431bca2a2be8b4606a21344a7a8bb4fcd2e272c327cd90");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1zb2xpZC05MDAud29mZg==", "a0d21b2ab40d48860c6ae95e00c9e9ca12ecb34c23ba3b882ed81340d4509c67");
        put("YXNzZXRzL2ZvbnRzL2xpbmUtYXdlc29tZS9sYS1zb2xpZC05MDAud29mZjI=", "10a68e01209d939afa9318ee71601b0a6e10f025d4cd6d98a492d340b73941fb");
        put("YXNzZXRzL2ZvbnRzL25vdG8tc2Fucy1ib2xkLnR0Zg==", "68bdd57a1e1e62663a0b372c7224204b82a89820b9cf30391337f61f0c5e7123");
        put("YXNzZXRzL2ZvbnRzL25vdG8tc2Fucy1ib2xkLndvZmY=", "e5dabedfc361eec645f789e5a48f1420f27467acfff6206268f9627b013993ab");
        put("YXNzZXRzL2ZvbnRzL25vdG8tc2Fucy1yZWd1bGFyLnR0Zg==", "9e9b4c53bd25cad9c04d370f133a5e32d166d0d54e2a9ad6cba4a31fcd382d5b");
        put("YXNzZXRzL2ZvbnRzL25vdG8tc2Fucy1yZWd1bGFyLndvZmY=", "eedbeab0062bd886252cb2c2d0c6bdb9b5439cae57495e8a5dcd327a6201b43a");
        put("YXNzZXRzL2ZvbnRzL25vdG8tc2Fucy5zY3Nz", "c40d50d7b1dbe549148f9a7fb32ab4b4c01dbc3ea18f656c728f0a16c16f6546");
        put("YXNzZXRzL2ZvbnRzL3JvYm90by1ib2xkLnR0Zg==", "bbaff27c5aeaf2437737952dce7304c050536a37518e19c029cbb145c11781e6");
        put("YXNzZXRzL2ZvbnRzL3JvYm90by1ib2xkLndvZmY=", "55293f28da0996bafa1ac38771d518d64879e76c68f9913e95f072b1a3dcfd19");
        put("YXNzZXRzL2ZvbnRzL3JvYm90by1ib2xkLndvZmYy", "37e6c1320e1ff57fee4baba9988d41304561b111fa831617cc4c970072cc2465");
        put("YXNzZXRzL2ZvbnRzL3JvYm90by1saWdodC50dGY=", "bd0bb5edc0348f8e0cae9f4d7616620b4b8a3eddef97c9b1da24a16d9dca5ca2");
        put("YXNzZXRzL2ZvbnRzL3JvYm90by1saWdodC53b2Zm", "4fee7dd9fc322ea7df6ba5e934a2b301d1e13f3aeb461c4615b03be07618a324");
        put("YXNzZXRzL2ZvbnRzL3JvYm90by1saWdodC53b2ZmMg==", "56268c528cf930249d519c876b3ea468be57a826910dfdee83e24d3e0ed7d1bb");
        put("YXNzZXRzL2ZvbnRzL3JvYm90by1tZWRpdW0udHRm", "8b1739e5ab3bd2f9d57b57a3bcf21bd5ce4b29a24e11341a4a8a440d7996bf24");
        put("YXNzZXRzL2ZvbnRzL3JvYm90by1tZWRpdW0ud29mZg==", "a089bc05bebca42a4a9985446f614c1801771712e2595b1fbc2b2594f569dc8e");
        put("YXNzZXRzL2ZvbnRzL3JvYm90by1tZWRpdW0ud29mZjI=", "a2e55fd5bfa4ecff5cbea9d754401d134fb8d3fa88e0cfff61dc17741d928281");
        put("YXNzZXRzL2ZvbnRzL3JvYm90by1yZWd1bGFyLnR0Zg==", "6e7bce619cb86e35b4db83e2f2e3b3e1263c54987fec257402669cec83fb193d");
        put("YXNzZXRzL2ZvbnRzL3JvYm90by1yZWd1bGFyLndvZmY=", "ae9fef3590e372918422a612dcf99565d0c7ca71420f56dd434a9e759808d6b8");
        put("YXNzZXRzL2ZvbnRzL3JvYm90by1yZWd1bGFyLndvZmYy", "31ec6ea6506c2d1214f1c95763b2e044ba62b7a3c0c97353c46bda44da831abe");
        put("YXNzZXRzL2ZvbnRzL3JvYm90by5zY3Nz", "5016e68f400392e49f10c60995308205ee30b7bf273fdaf63fca0e382fee28d0");
        put("YXNzZXRzL2kxOG4vZW4tR0IuanNvbg==", "0101132ffb41df89af80952ec2ee245e9bb7215d4f411e3c32bb1c5d90ba7dc6");
        put("YXNzZXRzL2kxOG4vamEtSlAuanNvbg==", "c9adaee33893912f2b987f538d8bdb2662f75c30caa0707ed78ea2dbd3acf732");
        put("YXNzZXRzL2kxOG4vbXMtTVkuanNvbg==", "91b955c1a39052bc012f90aa7418605d5d6da58a9b8f12dab4c68f5e4e354e6d");
        put("YXNzZXRzL2kxOG4vdGEtTEsuanNvbg==", "d6c709a9794719a6f1da9131b725a986f0a731b2dd3f9903a4d359a8bef2914f");
        put("YXNzZXRzL2kxOG4vemgtQ04uanNvbg==", "edf3a21608fd434def379d8ce545d9bb7a76d784d3a57ee914fe9f4dfb73ddae");
        put("YXNzZXRzL2ljb24vYW5kcm9pZC1ub3RpZmljYXRpb24taWNvbi5wbmc=", "f73cbad24f048e3c9caef690aaf1c07d16b98aa3ce751cb4e125af61e11a0885");
        put("YXNzZXRzL2ljb24vZmF2aWNvbi5pY28=", "fb1f1f8aa65d6e0aa6d44915a57c303412d819aff3320cbbe4ed298755d0ef08");
        put("YXNzZXRzL2ltZ3MvYXZhdGFyXzk2LnBuZw==", "7fa9696115ad7f24d8c4d9a88e8c81132cb387bb3b57805c85116e187aa28132");
        put("YXNzZXRzL2ltZ3MvYmtnLmpwZw==", "111b33b9079b43066e8d8dbe86b9f8784d6d321946a2f8bb45ab6edbfa19b950");
        put("YXNzZXRzL2ltZ3MvY29tcHV0ZXIuc3Zn", "417f403bbba095a917ec833bd3516c58945a50f1e0a83c713bab4edaca1696d7");
        put("YXNzZXRzL2ltZ3MvY29uZmlkZW5jZVJvYm90LnN2Zw==", "6b4191e437cb395138b0a261be5412b9e8ff13f8338bef5ccf301806d3d2ab49");
        put("YXNzZXRzL2ltZ3MvY29uZnVzZVJvYm90LnN2Zw==", "8e3747e282eaa6a0b33405043c659eabd55aef078277dc30abc1ae1626c2f10f");
        put("YXNzZXRzL2ltZ3MvZm9udGF3ZXNvbWUvY2FsZW5kYXIuc3Zn", "3b154ecaa7565a7a16bbc2124ab2b925e31621ce899bcd711384a28bcb55275c");
        put("YXNzZXRzL2ltZ3MvZm9udGF3ZXNvbWUvY2hhbGtib2FyZC10ZWFjaGVyLnN2Zw==", "93eac3c09bd3ba3f4cc04f7029b047552968e19316181462b8cafd31bef589e8");
        put("YXNzZXRzL2ltZ3MvZm9udGF3ZXNvbWUvY2xvY2suc3Zn", "e7b5640c3af6e92355fcf2011657d3c31dc25f48db050e883506cf542ee5940f");
        put("YXNzZXRzL2ltZ3MvZm9udGF3ZXNvbWUvbWFwLW1hcmtlci1hbHQuc3Zn", "8c75e66710af856a81ae92198599e561b1b40decadcfd7516301b1c35ac8bac8");
        put("YXNzZXRzL2ltZ3MvaGFwcHlNb2JpbGUuc3Zn", "bf33c7e00fd872df1182338a9ea16ce92d82a9a2d104549ab7270e3585eadf4d");
        put("YXNzZXRzL2ltZ3MvaGFwcHlSb2JvdC5zdmc=", "be4a638fdbc8fb7e921353666e71bf0fd916e2b7aad29bd130d97e518563d1ef");
        put("YXNzZXRzL2ltZ3MvaGVscGRlc2tSb2JvdC5zdmc=", "08b6bf7119e120fc63cec307b95d3705a9bfddc8d87e4b8f0ccddca53be44d11");
        put("YXNzZXRzL2ltZ3MvaGVscFJvYm90LnN2Zw==", "63a1f055dbf4b98b5d3ad59f272c12f2b59b2e281c2cd08358e3cce0872ea795");
        put("YXNzZXRzL2ltZ3MvbG9nby9QVUIuanBn", "c46b8f44a54256384948a51fe7db9a20dca8461f4c47dcf60d9832f984554f39");
        put("YXNzZXRzL2ltZ3MvbG9nby9TSC5wbmc=", "0fbbbf29f3d27d1ffe82df7e0af3b4d22b142a3b3d6278abfb6bab1274e941d3");
        put("YXNzZXRzL2ltZ3MvbG9nby5wbmc=", "178e01df2528869a349c3119c92e69bc5b5def105de8e561a4b06567da0f30da");
        put("YXNzZXRzL2ltZ3MvbWVudS1iZy5qcGc=", "391a79cf90fe2f4f7d8867d93a299716ecec0c42b9b600d1698c8a34fbc11bcc");
        put("YXNzZXRzL2ltZ3MvUFVCX2JnLmpwZw==", "5257985f03bb93b9a7ffc451fb6ec3b116c0968695c2e5559a1332cec6eaf123");
        put("YXNzZXRzL2ltZ3MvUFVCX3dhdmVzLnBuZw==", "9eb4dec0788c1df7463c21456f96f04e2146f53d83cd59292eb639e65dbb208a");
        put("YXNzZXRzL2ltZ3MvcXJDb2RlLnN2Zw==", "f70fa940d156a690df8835147cc675222da4fb76cd95db16b6eee1ddda6120c6");
        put("YXNzZXRzL2ltZ3Mvc2FkTW9iaWxlLnN2Zw==", "162c04b9825bf68c718a567cb857d8f65ac49b7dfac249d8640769a0f6c207d9");
        put("YXNzZXRzL2ltZ3Mvc2FkUm9ib3Quc3Zn", "05707bf30a515a7306426bcf95ef2e75760a345bae6cf5802ff21e41cfef3320");
        put("YXNzZXRzL2ltZ3MvU0hfZm9vdGVyLnBuZw==", "e956e0e6983539e485b9650233f24fafd7a3a181a95c11b9446e3dce23af116f");
        put("YXNzZXRzL2ltZ3Mvd2FybmluZ1JvYm90LnN2Zw==", "7bce36b413039a25048a662d9c814009e4279f8e95fdcf0160651020d1c0886a");
        put("YXNzZXRzL2ltZ3Mvd2l6bGVhcm4tbG9nby5wbmc=", "0564c868c160a0d19265b97ce21202deee7de98e000cca9a0cfecb22602cf2fc");
        put("YXNzZXRzL2ltZ3MveWF3blJvYm90LnN2Zw==", "ad515e924164f1d61d50495d69715ec1acadde31fb38cec156ec7612c63ee7dd");
        put("YXNzZXRzL3Jlcy9kcmF3YWJsZS1oZHBpL25vdGlmaWNhdGlvbl9pY29uLnBuZw==", "dcd230a05b3046d2ed78294bf2d61b68b9704b2c3dfbc72aec49359852adf1d3");
        put("YXNzZXRzL3Jlcy9kcmF3YWJsZS1tZHBpL25vdGlmaWNhdGlvbl9pY29uLnBuZw==", "d55c693dfbe228f809139ce2f2da8a1662385f97d16d761b154c81b39283aefb");
        put("YXNzZXRzL3Jlcy9kcmF3YWJsZS14aGRwaS9ub3RpZmljYXRpb25faWNvbi5wbmc=", "040c22612a75b015ffc77881d491273f880a3fcb9c6fb141d4f312add9c6e2e1");
        put("YXNzZXRzL3Jlcy9kcmF3YWJsZS14eGhkcGkvbm90aWZpY2F0aW9uX2ljb24ucG5n", "c26ca08603dcbf26beed61cec5de6bf0d68d50325dbcd5982f2151390f37f9d8");
        put("YXNzZXRzL3Jlcy9kcmF3YWJsZS14eHhoZHBpL25vdGlmaWNhdGlvbl9pY29uLnBuZw==", "091219ad2f68f57a1c7f318d8093f6c7dc44d96d28b79ee66f555fa59056973d");
        put("YnVpbGQvbWFpbi5jc3M=", "5a74be1a41dc40e65900ddefc7a74f5f12f4b57dca909b0dd0e74455d606414b");
        put("YnVpbGQvbWFpbi5jc3MubWFw", "742baa9b99213816c1b2453e3639c6e26aeb4a6baec4f488da8e54b7c247a648");
        put("YnVpbGQvbWFpbi5qcw==", "331d14bcf0512c82af9338e7b7807a21208427c85ccd2ed2901b1e6796a258a4");
        put("YnVpbGQvbWFpbi5qcy5tYXA=", "5d74f69de02b4145c59d7f9297aa780b26f4b68f72efde8f52325e0f5db36456");
        put("YnVpbGQvcG9seWZpbGxzLmpz", "889d0b7ea85f8d44dfc8307167db5b61b6d14ffb5267e730b2ec3fd0a22ebb79");
        put("YnVpbGQvc3ctdG9vbGJveC5qcw==", "860d7dc41a863a3b243ccef74bcfb24459f0a1da9c1ebc7cb10275bd619982de");
        put("YnVpbGQvdmVuZG9yLmpz", "8a8f218112669aa4cc1e917510298abf7c095d42349ef3b280e860ffb422fbeb");
        put("YnVpbGQvdmVuZG9yLmpzLm1hcA==", "63734f91afd6b048bfc8dbb78e3b86788287fb5a67f6553b46f013e1a68c5cdc");
        put("Y2VydGlmaWNhdGVzL2NlcnRpZmljYXRlLmNlcg==", "fe59609f0eaf3ba634aa67aa9a317e78b5e249e21e130bed0f7a7202a10a89d5");
        put("Y2VydGlmaWNhdGVzL2NlcnRpZmljYXRlX1VBVC5jZXI=", "fc02c92bb741686a64f27cf2ca50d5c686c48bfc8a3d82d9613abe42be192672");
        put("Y29yZG92YS1qcy1zcmMvYW5kcm9pZC9uYXRpdmVhcGlwcm92aWRlci5qcw==", "5755538135ceab65896ddbd773a7e7044f32a660de61d43346d4aa4e4389da55");
        put("Y29yZG92YS1qcy1zcmMvYW5kcm9pZC9wcm9tcHRiYXNlZG5hdGl2ZWFwaS5qcw==", "eaacd9b5acc002d5e96919cfeb27032c007aa83e452263929101aee71f66b895");
        put("Y29yZG92YS1qcy1zcmMvZXhlYy5qcw==", "14903bd51eb4dbeba82c05e6c8e0f9eeb2b24edd5a5a2d800111838c12030d4c");
        put("Y29yZG92YS1qcy1zcmMvcGxhdGZvcm0uanM=", "3a1404a82bc95c66d86a0459a0fe65643be019b5d00bef7c2bf53e55018e0451");
        put("Y29yZG92YS1qcy1zcmMvcGx1Z2luL2FuZHJvaWQvYXBwLmpz", "8f7d8cc4c1e5ca56f48e0a46828dd524e1504a9e909f6be3d7d55e7eb5622c1a");
        put("Y29yZG92YS5qcw==", "5f3d30358e56bbdb15517cb979120edecc60d7359e77005765f62a8ff8c521f2");
        put("Y29yZG92YV9wbHVnaW5zLmpz", "fda3bf8bb610969f73ad1a63bcb92245064fb14464ebc0ed3c99d73bb24fa489");
        put("aW5kZXguaHRtbA==", "96eab541909320dcce8351a30957adcded14944b7c24aa2c967b0ebd3803089e");
        put("bWFuaWZlc3QuanNvbg==", "19eb32031b13669b2df89ab53947d0a470b34be49fb32f29f919195d69a42ab0");
        put("cGx1Z2lucy9jb20uc3luY29uc2V0LmltYWdlcGlja2VyL3d3dy9pbWFnZXBpY2tlci5qcw==", "6c63702e5c6eed0167a636d51429c993881887ab90deea86bb19d3e57d939e23");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1hZHZhbmNlZC1odHRwL3d3dy9hZHZhbmNlZC1odHRwLmpz", "36bc5435a70229ce496037bdbf479451eac310eddfa3663cfbbf8f8a5da4afe1");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1hZHZhbmNlZC1odHRwL3d3dy9jb29raWUtaGFuZGxlci5qcw==", "5deb8519441828103830b8119d94ddac97504d8abd371c790c1b387bda554492");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1hZHZhbmNlZC1odHRwL3d3dy9oZWxwZXJzLmpz", "2d9909c2b1f2b377f0aba55b4f0ea875f4dff8fc220325278a452bae2d7db14f");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1hZHZhbmNlZC1odHRwL3d3dy9sb2NhbC1zdG9yYWdlLXN0b3JlLmpz", "daee30f33475289971957c9eafae5e3ac94da3a65aac40b636cfad5918b2c5e4");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1hZHZhbmNlZC1odHRwL3d3dy9sb2Rhc2guanM=", "ee598519ffcd420d52556a7d57a7d62ccf5248fb91184cb1344ea03dca871533");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1hZHZhbmNlZC1odHRwL3d3dy9tZXNzYWdlcy5qcw==", "9e84519a87d3fbb66d0403e2be8fbd17c3d72276045f4e3fccb7e8b7ee786e86");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1hZHZhbmNlZC1odHRwL3d3dy91bWQtdG91Z2gtY29va2llLmpz", "82aab2ed59359be4047c1e22b8bf880c1a6d94aa34a36e7b73588bf5a58b0259");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1hbnRpdGFtcGVyaW5nL3d3dy9BbnRpVGFtcGVyaW5nLmpz", "601e62a8ab434e8884ecf2b2bb811da79a3f3ed72d3c4bb4bc5a9e3ef1ef9b9c");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1hcHAtdmVyc2lvbi93d3cvQXBwVmVyc2lvblBsdWdpbi5qcw==", "8542c42bfb175d803943e0c419dbb2199953da052d32145cc9b4a8a3d4d633ed");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1iYWNrZ3JvdW5kLW1vZGUvd3d3L2JhY2tncm91bmQtbW9kZS5qcw==", "ed77ad236e4e3e66945db53849ce633141e80fc6f4c7d41f0d4bedc383f458db");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1icm93c2VydGFiL3d3dy9icm93c2VydGFiLmpz", "cecef7cbbfa8d6bcdcb36c58ce1f7c6ae65c906c59fea5b28a67bb23f6814ef0");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1jYW1lcmEvd3d3L0NhbWVyYS5qcw==", "fc3a4c66aec5adb5708803db623af5f7479af0d1c63cbb276f06e2f0a8d1dd6b");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1jYW1lcmEvd3d3L0NhbWVyYUNvbnN0YW50cy5qcw==", "c2497e68ef251cd6d7ae5bc751516f6775d69b1279904dd01fd09bd43296da2e");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1jYW1lcmEvd3d3L0NhbWVyYVBvcG92ZXJIYW5kbGUuanM=", "62e93fcf18804e588845500d6b2fb715546c6fe5b5dc6da95e019e2f501c3c45");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1jYW1lcmEvd3d3L0NhbWVyYVBvcG92ZXJPcHRpb25zLmpz", "7dda99b09ba3030043972a2ecbdda9cfc46c749d97f98bcb7779e172a0cb41b9");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1kZXZpY2Uvd3d3L2RldmljZS5qcw==", "97112d5b4294e902a43ece550abdd986c2c8037c00bb944cc59e16e22ceade01");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9hbmRyb2lkL0ZpbGVTeXN0ZW0uanM=", "9012817d8572d004c94b879e6a48e0723ef7824e3c1cf2479633ec96e885ab04");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9icm93c2VyL2lzQ2hyb21lLmpz", "257fa492cca8da504ca3ff052268f88f07aea96785b5eab8d09236b1695e3d01");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9EaXJlY3RvcnlFbnRyeS5qcw==", "400aa75da0a18878f797e9544c3b3ab1a1c1f03ec9d6e0d5d4dcbc2559f1ae31");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9EaXJlY3RvcnlSZWFkZXIuanM=", "b022a5f20347b0d8313f39c137dd82541101da02703351d26ceb63f7b6ab4825");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9FbnRyeS5qcw==", "1d3aab564baaa383a60fe65eb98515e5fdb9a1a5e716790230c52dd907926223");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9GaWxlLmpz", "bdb2c0a6e4f5e75e05ff66b77cc6c9a4cc4f45c1c6f8069ff9032e516fa224f4");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9GaWxlRW50cnkuanM=", "68607b648c6b6f925e95b9d6fcf5d6f7158b10ac2f6b7a1b19a20a489bcf5b83");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9GaWxlRXJyb3IuanM=", "4bb88d7f4ce5f75fd464d6f1cfcc5720daba4ad117f81401cb8fd7871d8e6b68");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9GaWxlUmVhZGVyLmpz", "52925fb2a0fb90e1beb6f7d7ad69b5e7c9a172a19f08c95ce06334666f4a1943");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9GaWxlU3lzdGVtLmpz", "50339eacc5231dbf415311c39a89c6ba7ad04fd4fc79e19d86b83eb8afe631b0");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9maWxlU3lzdGVtUGF0aHMuanM=", "ea1fe38dd6b50ee2661d3a6d81ffe5d20151236cc42c24f84eaff7d49f3ea2b2");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9maWxlU3lzdGVtcy1yb290cy5qcw==", "6f402e8522d4f718986b4c0fcb8dcd33d3999845d85a08f349820c8aba937d8f");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9maWxlU3lzdGVtcy5qcw==", "7eb977cfe5ba216dfb66d0cfe7fbe9eb766a5275ea0f045768e528f040e21e05");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9GaWxlVXBsb2FkT3B0aW9ucy5qcw==", "7417b4388dd495f42eb0d6a002539c6a299012f2bb994120b5096a40f2a54475");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9GaWxlVXBsb2FkUmVzdWx0Lmpz", "d86757c1c29c2dc0c68e7616e27ccaf72754bdb77001a5ec3f384d300dfb6ec4");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9GaWxlV3JpdGVyLmpz", "d88439bd576a7b624a36e9fcf13927975a3cde3b02439bfbc72e7fe4f92dfd5e");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9GbGFncy5qcw==", "35067f41222822b209a48c776467e95a278ad48872d842eb91950f2d327ab688");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9Mb2NhbEZpbGVTeXN0ZW0uanM=", "e8cca19a49b7fef7cac1b308745b29ff8c7f65b2e862ff45bf5db8d275bf8ebd");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9NZXRhZGF0YS5qcw==", "2c651b721a8bcc770230ae5e8849d9da2203f8da8c26f064075318f1fcdba91f");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9Qcm9ncmVzc0V2ZW50Lmpz", "bdfe91b092e5d075baa3c31e8002e8ca3d3d106138cb2d2d8708d3a7761c36aa");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9yZXF1ZXN0RmlsZVN5c3RlbS5qcw==", "bab928906951199f5d0add6ca323b1e3a309da268a0931f3edcf505253f16d4e");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlL3d3dy9yZXNvbHZlTG9jYWxGaWxlU3lzdGVtVVJJLmpz", "dabd7d9f3cf4bef45868395ec5ff990b4828df0e08ef8a0269f9dc4363687b75");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlLXRyYW5zZmVyL3d3dy9GaWxlVHJhbnNmZXIuanM=", "d6687c0b9bfb8834c0dea6e3f2644a37532141e6f3b6c6626ea99402ea7d2702");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maWxlLXRyYW5zZmVyL3d3dy9GaWxlVHJhbnNmZXJFcnJvci5qcw==", "97a59dd1157f5a098fa66727d14c68337d32d8ddaa3734ca012e0c0fe3025297");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1maW5nZXJwcmludC1haW8vd3d3L0ZpbmdlcnByaW50Lmpz", "ecfe1ef20d76200c68810981103db7c2e3f9798578a906c846a24019f81ba69e");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1pZGZhL3d3dy9JZGZhLmpz", "5dc4129a080f29596230a17b2edde2e2e09258342d61fbea6186a3f500018206");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1pbmFwcGJyb3dzZXIvd3d3L2luYXBwYnJvd3Nlci5qcw==", "5814a86327926aa169fbd29a6302810473400c3ce5c737f556f6abd4f0ddd4e4");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1pb25pYy13ZWJ2aWV3L3NyYy93d3cvdXRpbC5qcw==", "b4def67fb27bf723d6d05e31c6b1be0e5b99f3af875ee4e7aa37a54299bb7709");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1pcm9vdC93d3cvaXJvb3QuanM=", "1e3cc92a8c29e70a09225ce0fdff3d4d300c08cf877d682bb0c613cae472acfb");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1tYXJrZXQvd3d3L21hcmtldC5qcw==", "6c578903591f552aedbdd757836ff790c00a30a0d71bc5c23c88a234953bfaf5");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1uZXR3b3JrLWluZm9ybWF0aW9uL3d3dy9Db25uZWN0aW9uLmpz", "c5c4d3d55435078de0a6ba60d1d06098394bda0ad532e05e4da943b20bacc6e1");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1uZXR3b3JrLWluZm9ybWF0aW9uL3d3dy9uZXR3b3JrLmpz", "99021cf95cf2e97f45b0230263a135f6f2e5d7ae5e6b8356410148a8480ee7ea");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1uZXR3b3JraW50ZXJmYWNlL3d3dy9uZXR3b3JraW50ZXJmYWNlLmpz", "342cd52c67f0719e9cf17fb156d40bcc38d4ee020a33744323859d991832fa7b");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1zY3JlZW4tb3JpZW50YXRpb24vd3d3L3NjcmVlbm9yaWVudGF0aW9uLmpz", "f9d142c9ff786065891be5ffc7010eeb8867cd4d025be877d4a9c61a2d15071e");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1zcGxhc2hzY3JlZW4vd3d3L3NwbGFzaHNjcmVlbi5qcw==", "6129f5f4fd334481bd33175eb13dfb8aa601d56a9754e1485f28e69d39fa7e85");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi1zdGF0dXNiYXIvd3d3L3N0YXR1c2Jhci5qcw==", "ae61337057477e3596a2b5891160942c65c9c45862574fac7b09dc551c85a479");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi12aWRlby1lZGl0b3Ivd3d3L1ZpZGVvRWRpdG9yLmpz", "dbc6673294c9552e522572b59c952b086972a8a722715347868f8f2b472bde5d");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi12aWRlby1lZGl0b3Ivd3d3L1ZpZGVvRWRpdG9yT3B0aW9ucy5qcw==", "c1b1c1d00fc67181a73e7a05eb7e1a7d4ae461f59cf19cf528037eb3d1e30b7b");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi14LXNvY2lhbHNoYXJpbmcvd3d3L1NvY2lhbFNoYXJpbmcuanM=", "c7d2852909f5c540094ccf7ac37f0368d2ff345a54ca4589c7daf08db956b997");
        put("cGx1Z2lucy9jb3Jkb3ZhLXBsdWdpbi14LXRvYXN0L3d3dy9Ub2FzdC5qcw==", "9c3faa09815b9d320b083d502c5d807cde00c54a4894fefbd8847bde119dfcbc");
        put("cGx1Z2lucy9lczYtcHJvbWlzZS1wbHVnaW4vd3d3L3Byb21pc2UuanM=", "f42216edfe4393bc842bce03f5ebe041ceabc93869b450c9b429c761e3af580a");
        put("cGx1Z2lucy9pb25pYy1wbHVnaW4ta2V5Ym9hcmQvd3d3L2FuZHJvaWQva2V5Ym9hcmQuanM=", "37528eec3f43dc733e8c374b24d5a740571e89b053c13964af882405e34c96f3");
        put("cGx1Z2lucy9waG9uZWdhcC1wbHVnaW4tcHVzaC93d3cvcHVzaC5qcw==", "99c5d4be1d782ce46eae5ceece750b5c78ef960d1f88d07df376e3b8078049e0");
        // These put calls run in the instance initializer of an anonymous HashMap subclass. The
        // filled map is then wrapped by Collections.unmodifiableMap, so the table cannot be
        // altered at run time, and any put on the wrapper throws UnsupportedOperationException.
        // HashMap iteration order is unspecified, so check does not visit entries in the order
        // listed here.
        put("c2VydmljZS13b3JrZXIuanM=", "bd84768293401f56f24bb5762260b52cd173826c8bbaaf8757a9054037b0026b");
    }});

    /**
     * Copies the stream's remaining bytes into a ByteArrayOutputStream in 16 KB chunks, digests
     * the complete array in a single call, then writes each digest byte as two lowercase hex
     * digits. The stream is not closed here; the try-with-resources in check owns it. The whole
     * file sits in memory, and toByteArray makes a second copy, so peak use is about twice the
     * file size. Read failures surface as IOException, and a platform without SHA-256 raises
     * NoSuchAlgorithmException.
     */
    private static String getFileHash(InputStream inputStream) throws IOException, NoSuchAlgorithmException {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // With this 16384-byte buffer, a 40000-byte file is typically read as 16384, 16384 and
        // 7232 bytes. However, read may return fewer bytes per call, and the loop handles any
        // chunk size.
        byte[] buffer = new byte[16384];
        int read;

        // The loop ends only when read returns -1 for end of stream. An empty asset returns -1 at
        // once, leaving the array empty, and the digest of zero bytes is still a well-defined
        // 64-character value that can be compared like any other.
        while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
            // Only the first read bytes are written. When a short final chunk follows a full one,
            // stale bytes left at the end of the buffer are not added to the data being hashed.
            byteArrayOutputStream.write(buffer, 0, read);
        }

        byteArrayOutputStream.flush();

        // A new MessageDigest instance is obtained for each file, so no digest state carries over
        // from one asset to the next.
        MessageDigest messageDigest = MessageDigest.getInstance(MESSAGE_DIGEST_ALGORITHM);
        // digest hashes the full copied array and returns the 32-byte result, resetting the
        // instance afterwards.
        byte[] digestBytes = messageDigest.digest(byteArrayOutputStream.toByteArray());

        // The hex digits accumulate here, two per digest byte, giving 64 characters for SHA-256.
        StringBuffer hexString = new StringBuffer();
        // Java bytes are signed, so each byte is masked with 0xff to get 0 to 255. Byte -1 becomes
        // 255 and prints as ff; without the mask, Integer.toHexString(-1) gives ffffffff and the
        // string would no longer match.
        for (int i = 0; i < digestBytes.length; i++) {
            // Values below 0x10 have a single hex digit, so a leading zero keeps every byte at
            // exactly two characters. For example, byte 0x0A yields 0a rather than a. Without the
            // padding the result would be shorter than 64 characters and would never equal the
            // stored value.
            if ((0xff & digestBytes[i]) < 0x10) {
                hexString.append("0");
            }

            // Integer.toHexString emits lowercase letters, which matches the case of the stored
            // values. The equals comparison in check is case-sensitive, so case matters.
            hexString.append(Integer.toHexString(0xFF & digestBytes[i]));
        }

        // Returns the concatenated hex digest, for example 64 lowercase characters for any input,
        // including an empty one.
        return new String(hexString);
    }

    /**
     * Walks every table entry, decoding the path, opening the asset under www/, hashing it and
     * comparing the result with the stored value. It returns a JSON object holding the entry count
     * only when all entries match. On the first mismatch it throws an Exception naming the decoded
     * path. Errors from opening or reading an asset, such as IOException for a missing file,
     * propagate unchanged, and so do decoding errors. Because the table is non-empty, a null
     * assetManager fails with NullPointerException on the first open.
     */
    public static JSONObject check(AssetManager assetManager) throws Exception {

        for (Map.Entry<String, String> entry : assetsHashes.entrySet()) {

            // Base64.DEFAULT decodes the standard alphabet and accepts the trailing = padding
            // carried by many keys. A malformed key makes decode throw IllegalArgumentException,
            // which ends the check.
            byte[] filePathBytes = Base64.decode(entry.getKey(), Base64.DEFAULT);
            // The decoded bytes are read as UTF-8 to recover the relative path. This path is used
            // both to open the asset and in the failure message.
            String filePath = new String(filePathBytes, StandardCharsets.UTF_8);

            // The variable is declared outside the try block so the digest is still available for
            // the comparison after the stream has been closed.
            String fileHash;
            // try-with-resources closes the asset stream even when getFileHash throws, so a failed
            // read does not leave the asset handle open. AssetManager.open throws IOException when
            // the path does not exist in the package.
            try (InputStream fileInputStream = assetManager.open(ASSETS_BASE_PATH + filePath)) {
                // The stream is consumed to its end here, before the comparison, so every asset is
                // fully hashed before any verdict is made about it.
                fileHash = getFileHash(fileInputStream);
            }

            // The comparison is exact string equality against the stored value. Any difference in
            // the file's bytes changes the digest and lands here, and so would a stored value in a
            // different case or with surrounding spaces.
            if (entry.getValue() == null || !entry.getValue().equals(fileHash)) {
                // The walk stops at the first failing entry, so later entries are not examined,
                // and the message reports only the path that failed. Because HashMap order is
                // unspecified, which failing asset is reported first does not follow the listing
                // order of the table.
                throw new Exception("Content of " + filePath + " has been tampered");
            }
        }

        // This point is reached only after every entry in the table has been opened, hashed and
        // matched without an exception.
        JSONObject jsonResult = new JSONObject();
        // The count is the size of the table, 163 with the entries above, not a count of files
        // found under www/. Assets that are not listed in the table are neither checked nor
        // counted.
        jsonResult.put("count", assetsHashes.size());

        // The caller gets an object with a single count key on success. Failure is never reported
        // through this value, only by the exceptions thrown earlier.
        return jsonResult;
    }
}
