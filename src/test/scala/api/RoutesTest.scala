/*
 * Checks the routing table: requests reach the logo, section, dataset and collection controllers,
 * missing or malformed query parameters get 400, and unmatched paths are not routed at all.
 */
package api

import org.junit.Test
import org.junit.Assert._
import play.api.libs.json._
import play.api.test.Helpers._

class RoutesTest extends ApiTest {
  @Test def eachControllerIsReachedThroughTheRouter(): Unit = withApp {
    assertEquals(JsArray(), ok(get("/api/logos?name=none")))
    // A body-less section POST reaches its controller, which answers with its own status message
    // rather than a routing error.
    assertEquals(Json.obj("status" -> "no valid file_id"), contentAsJson(send(POST, "/api/sections")))
    val dataset = create("/api/datasets/createempty", Json.obj("name" -> "routed"))
    assertEquals("routed", (ok(get(s"/api/datasets/$dataset")) \ "name").as[String])
    assertEquals(Json.obj("removeFromSpace" -> false),
      ok(get(s"/api/collections/${create("/api/collections", Json.obj("name" -> "c"))}/removeFromSpaceAllowed/s")))
  }

  @Test def aMissingOrMalformedQueryParameterAnswers400(): Unit = withApp {
    // limit alone does not satisfy this route, and a non-numeric limit is rejected before any
    // controller runs.
    assertEquals(BAD_REQUEST, status(get("/api/datasets/moveFileToDataset?limit=3")))
    assertEquals(BAD_REQUEST, status(get("/api/datasets?limit=many")))
    assertEquals(OK, status(get("/api/datasets?limit=3")))
  }

  @Test def anUnknownPathIsNotRouted(): Unit = withApp {
    // route returns None when no route matches, which is not the same as a handler answering 404.
    assertEquals(None, route(request(GET, "/api/datasets/x/unknown", "anonymous")))
    assertEquals(None, route(request(GET, "/api/logos/", "anonymous")))
  }
}
